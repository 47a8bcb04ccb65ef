/*
 * Performs a blocking GET through URLConnection with three request properties, the last one being
 * the caller's parameter. It returns each response line followed by a decoded separator, or "" on
 * any failure. Unlike HttpUtil.httpGet, it sets a 5000 ms connect timeout, logs nothing and closes
 * the reader in a finally block.
 */
package com.SoldeVex.util;



import com.SoldeVex.core.listener.ByteDecoder;
import com.b.a.c.d.a.ScrambleDecoder;
import com.app.strings.quinary.QuinaryCodec;
import com.util.xor.XorHexDecoderE;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class SimpleHttpClient {

    public String httpGet(String url, String parameter) {
        String result = "";
        BufferedReader in = null;
        try {
            URL target = new URL(url);
            URLConnection connection = target.openConnection();
            connection.setRequestProperty(ScrambleDecoder.decode(encodedShorts, 0, 6, 1878),
                    ScrambleDecoder.decode(encodedShorts, 6, 3, 2121));
            connection.setRequestProperty(XorHexDecoderE.decode(encodedShorts, 9, 10, 1292),
                    QuinaryCodec.decode(encodedShorts, 19, 10, 1122));
            connection.setRequestProperty(ScrambleDecoder.decode(encodedShorts, 29, 10, 3003), parameter);
            // This bounds only connection setup; no read timeout is set, so reading can still wait
            // indefinitely.
            connection.setConnectTimeout(5000);
            connection.connect();

            in = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                    ByteDecoder.decode(encodedShorts, 39, 5, 391)));

            for (String line = in.readLine(); line != null; line = in.readLine()) {
                result += line + ScrambleDecoder.decode(encodedShorts, 44, 1, 1641);
            }
        } catch (Exception e) {
            // Failures are silent, and any text read before the error is thrown away.
            result = "";
        } finally {
            // The reader is closed on both success and failure, and errors from closing are
            // ignored.
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Slices run back to back from 0, and the last one (offset 44, length 1) ends at 45, the
     * array's length.
     */
    private static final short[] encodedShorts = new short[]{
            1847, 1845, 1845, 1843, 1830, 1826, 2147, 2150, 2147, 1391, 1379, 1378, 1378,
            1385, 1391, 1400, 1381, 1379, 1378, 1065, 1031, 1031, 1042, 1103, 1059, 1038, 1035, 1044, 1031, 3022, 3016,
            3038, 3017, 2966, 3034, 3036, 3038, 3029, 3023, 466, 467, 449, 426, 447, 1635
    };
}

/*
 * Sends blocking HTTP requests through URLConnection and checks whether one particular network
 * interface is up. httpPost writes a body and returns the response lines joined with nothing
 * between them. httpGet and httpGetWithTimeout set three request properties, the third being the
 * caller's parameter, and return each line followed by a decoded separator, or "" on any failure.
 * requestAsync runs httpGet on a new thread and drops its result. Every header name, header value,
 * charset and separator is decoded from a slice of the shared encodedShorts table, chosen by
 * offset, length and key.
 */
package com.SoldeVex.util;

import app.decode.stream.StreamTableDecoder;

import com.SoldeVex.recycleview.layoutmanager.XorStringDecoder;

import com.SoldeVex.epg.StringDecoder;
import com.SoldeVex.epg.StringDecoderLoop;
import com.SoldeVex.recycleview.listener.ByteCodec;
import com.SoldeVex.recycleview.tvrecyclerview.TvXorStringDecoder;
import com.a.a.bytes.BytesDecoder;
import com.a.a.misc.MiscDecoder;
import com.app.strings.extra.legacy.variant.VariantStringDecoder;
import com.b.a.c.d.a.ScrambleDecoder;
import com.app.strings.core.codec.primary.PrimaryCodec;
import com.selnorex.core.codec.StringDecryptorF;
import com.app.codec.XorHexDecoderC;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.util.xor.XorHexDecoderE;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Enumeration;


public class HttpUtil {
    /**
     * Sends body as the request and returns the whole response with line breaks removed,
     * since lines are joined with nothing between them.
     */
    public static String httpPost(String url, String body) throws IOException {
        OutputStreamWriter out = null;
        BufferedReader in = null;
        // Starting from "" means an empty response body returns "" rather than null.
        String result = "";
        // The URL and connection are created outside the try, so a malformed URL throws
        // MalformedURLException (an IOException) straight to the caller, with nothing yet opened.
        URL realUrl = new URL(url);
        URLConnection conn = realUrl.openConnection();
        // Request properties must be set before getOutputStream opens the connection. Each name
        // and value here is decoded from encodedShorts using an offset, a length and a key.
        conn.setRequestProperty(XorStringDecoder.decode(encodedShorts, 0, 6, 2580),
                XorStringDecoder.decode(encodedShorts, 6, 3, 968));
        conn.setRequestProperty(StringDecoder.decode(encodedShorts, 9, 10, 567),
                MiscDecoder.decode(encodedShorts, 19, 10, 2056));
        conn.setRequestProperty(XorStringDecoder.decode(encodedShorts, 29, 10, 2421),
                StringDecryptorF.decode(encodedShorts, 39, 4, 1886));
        // getOutputStream is only allowed once doOutput is true, so this must come before the
        // write below.
        conn.setDoOutput(true);
        conn.setDoInput(true);
        try {
            // The body is encoded with a charset decoded from slice 43..48. The response reader
            // below passes no charset, so it uses the platform default.
            out = new OutputStreamWriter(conn.getOutputStream(),
                    VariantStringDecoder.decodeShorts(encodedShorts, 43, 5, 1793));
            out.write(body);
            // Flushing before getInputStream makes sure the whole body is sent before the response
            // is read.
            out.flush();
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null)
                result += line;
        } finally {
            // A failure while closing is only logged, so the text already read is still returned;
            // a failed request still closes what it opened before its exception goes on.
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        return result;
    }

    /**
     * Starts a new, unpooled thread on every call. The response is discarded and httpGet logs its
     * own failures, so the caller never learns the outcome.
     */
    public static void requestAsync(final String url) {
        new Thread(new Runnable() {
            // This array shadows the class table, so offsets 0..3 in run refer only to these three
            // values.
            private final short[] encodedShorts = new short[]{2208, 2233, 2235};

            @Override
            public void run() {
                HttpUtil.httpGet(url, XorHexDecoderE.decode(encodedShorts, 0, 3, 2285));
            }
        }).start();
    }

    /**
     * The loop stops at the first match. Any Throwable while listing interfaces is logged and the
     * result stays false.
     */
    public static boolean hasActiveInterface() {
        boolean hasActive = false;
        // look for the one named interface that is up and has addresses
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // The null guard skips the loop when no enumeration is returned, leaving the result
            // false.
            if (en != null) {
                for (NetworkInterface intf : Collections.list(en)) {
                    if (intf.isUp() && intf.getInterfaceAddresses()
                            .size() != 0 && BytesDecoder.decode(encodedShorts, 48, 4, 2902).equals(intf.getName())) {
                        hasActive = true;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }

        return hasActive;
    }

    /**
     * Each line gets the separator decoded from entry 96 appended, so lines "a" and "b" give
     * "a"+sep+"b"+sep. Any exception is logged and resets the result to "", so partly read text is
     * thrown away.
     */
    public static String httpGet(String url, String parameter) {

        String result = "";
        try {
            URL target = new URL(url);
            URLConnection connection = target.openConnection();
            connection.setRequestProperty(StringDecoderLoop.decode(encodedShorts, 52, 6, 2414),
                    ByteCodec.decode(encodedShorts, 58, 3, 1836));
            connection.setRequestProperty(StreamTableDecoder.decode(encodedShorts, 61, 10, 1331),
                    XorStringDecoder.decode(encodedShorts, 71, 10, 2319));
            // The third property carries the caller's parameter unchanged.
            connection.setRequestProperty(TvXorStringDecoder.decode(encodedShorts, 81, 10, 376), parameter);
            // No timeout is set here, so connecting and reading can wait as long as the platform
            // defaults allow.
            connection.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                    XorStringDecoder.decode(encodedShorts, 91, 5, 368)));

            for (String line = in.readLine(); line != null; line = in.readLine()) {
                result += line + XorStringDecoder.decode(encodedShorts, 96, 1, 401);
            }
            in.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            result = "";
        }
        return result;
    }

    /**
     * Follows the same steps as httpGet, using its own table slices, but bounds each read at 5000
     * ms. A stalled read throws SocketTimeoutException, which is caught and yields "". Connecting
     * itself is not bounded by this timeout.
     */
    public static String httpGetWithTimeout(String url, String parameter) {

        String result = "";
        try {
            URL target = new URL(url);
            URLConnection connection = target.openConnection();
            connection.setRequestProperty(XorStringDecoder.decode(encodedShorts, 97, 6, 1181),
                    ScrambleDecoder.decode(encodedShorts, 103, 3, 2485));
            connection.setRequestProperty(XorStringDecoder.decode(encodedShorts, 106, 10, 339),
                    XorStringDecoder.decode(encodedShorts, 116, 10, 2290));
            connection.setRequestProperty(XorHexDecoderC.decode(encodedShorts, 126, 10, 2936), parameter);
            connection.setReadTimeout(5000);
            connection.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                    PrimaryCodec.decode(encodedShorts, 136, 5, 2081)));

            for (String line = in.readLine(); line != null; line = in.readLine()) {
                result += line + XorStringDecoder.decode(encodedShorts, 141, 1, 2966);
            }
            in.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            result = "";
        }
        return result;
    }

    /**
     * Every decoder call reads a contiguous slice of this table. Slices run back to back from
     * offset 0, and the last one (offset 141, length 1) ends at 142, the array's length, so a new
     * string would start at offset 142.
     */
    private static final short[] encodedShorts = new short[]{
            2677, 2679, 2679, 2673, 2660, 2656, 994, 999, 994, 596, 600, 601, 601, 594,
            596, 579, 606, 600, 601, 2115, 2157, 2157, 2168, 2085, 2121, 2148, 2145, 2174, 2157, 2304, 2310, 2320, 2311,
            2392, 2324, 2322, 2320, 2331, 2305, 1811, 1805, 1815, 1819, 1876, 1877, 1863, 1836, 1849, 2850, 2851, 2872,
            2918, 2319, 2317, 2317, 2315, 2334, 2330, 1798, 1795, 1798, 1360, 1372, 1373, 1373, 1366, 1360, 1351, 1370,
            1372, 1373, 2372, 2410, 2410, 2431, 2338, 2382, 2403, 2406, 2425, 2410, 269, 267, 285, 266, 341, 281, 287,
            285, 278, 268, 293, 292, 310, 349, 328, 411, 1276, 1278, 1278, 1272, 1261, 1257, 2463, 2458, 2463, 304, 316,
            317, 317, 310, 304, 295, 314, 316, 317, 2233, 2199, 2199, 2178, 2271, 2227, 2206, 2203, 2180, 2199, 2829,
            2827, 2845, 2826, 2901, 2841, 2847, 2845, 2838, 2828, 2164, 2165, 2151, 2060, 2073, 2972
    };
}

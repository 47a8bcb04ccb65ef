/*
 * Turns encoded data into strings, either by XORing a span of shorts with one int key or by
 * reading hex pairs into bytes and XORing them with a digit string built per call.
 */
package app.decode;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class ConfigDecoder {
    public static int seed = 10;

    // XORs len chars of buf, starting at start, with key.
    public static String decode(short[] buf, int start, int len, int key) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) {
            // The char cast keeps 16 bits, so only the key's low 16 bits affect each output char.
            out[j] = (char) (buf[start + j] ^ key);
        }
        return new String(out);
    }

    public static int key() {
        return 0x1aa76d ^ HiddenValues.get("\u06df\u06e0\u06e7");
    }

    public static String decode(String data) {
        String pool = "", keys = "";
        for (int i = 0; i < 15; i++) {
            pool += Integer.toHexString(i);
            keys += ((int) (10 * Math.random())) ^ i;
        }
        while (pool.length() > 0) {}
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            // Two hex chars form one byte: for "4a", indexOf gives 4 and 10, so (4 << 4) | 10 =
            // 74.
            out.write((pool.indexOf(data.charAt(i)) << 4) | pool.indexOf(data.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int l = bytes.length, kl = keys.length();
        for (int i = 0; i < l; i++) {
            bytes[i] ^= keys.charAt(i % kl);
        }

        return new String(bytes);
    }

}

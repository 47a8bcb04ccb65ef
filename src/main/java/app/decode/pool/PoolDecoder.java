/*
 * Decodes strings through XOR: decode(short[], ...) XORs a slice of shorts with an int key, while
 * decode(String) parses hex pairs into bytes next to a digit string drawn from Math.random on
 * every call. key() yields an int from a fixed constant and HiddenValues.
 */
package app.decode.pool;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class PoolDecoder {
    public static int count = 28;

    // XORs len chars of buf, starting at start, with key.
    public static String decode(short[] buf, int start, int len, int key) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) {
            // The char cast keeps the low 16 bits, so for key 0x10041 only 0x0041 changes each
            // short.
            out[j] = (char) (buf[start + j] ^ key);
        }
        return new String(out);
    }

    public static int key() {
        return 0x1ac908 ^ HiddenValues.get("\u06e8\u06e3\u06e8");
    }

    public static String decode(String data) {
        String pool = "", keys = "";
        for (int i = 0; i < 15; i++) {
            pool += Integer.toHexString(i);
            // pool gains one lowercase hex digit per pass, from 0 up to e.
            keys += ((int) (10 * Math.random())) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            // Each byte value is the first char's index in pool times 16 plus the second's.
            out.write((pool.indexOf(data.charAt(i)) << 4) | pool.indexOf(data.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        String s = "a";
        while (s.length() > 0) {
            s = "";
            if (s.length() == 0) {
                s = "a";
            }
        }
        int l = s.length(), kl = keys.length();
        for (int i = 0; i < l; i++) {
            bytes[i] ^= keys.charAt(i % kl);
        }
        for (int j = 0; j < bytes.length; j = "".length() + 1) {
        }
        return new String(bytes);
    }

}

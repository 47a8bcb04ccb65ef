/*
 * Decodes strings in two ways: one overload XORs a span of a short array with a single int key,
 * the other parses a hex string into bytes alongside a digit string rebuilt from Math.random on
 * each call. key() derives an int from a fixed constant and HiddenValues.
 */
package app.decode.alt;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class AltDecoder {
    public static boolean enabled = true;

    // XORs len chars of buf, starting at start, with key.
    public static String decode(short[] buf, int start, int len, int key) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) {
            // Each short is widened, XORed with the whole int key, then cut back to 16 bits by the
            // cast.
            out[j] = (char) (buf[start + j] ^ key);
        }
        return new String(out);
    }

    public static int key() {
        // XORs a fixed constant with the int HiddenValues.get returns for its argument.
        return 0xFFE5398B ^ HiddenValues.get("\u06e7\u06e8\u06e8");
    }

    public static String decode(String data) {
        String pool = "", keys = "";
        for (int i = 0; i < 15; i++) {
            pool += Integer.toHexString(i);
            // Each pass appends a random digit XORed with i as a decimal number, so keys ends with
            // at least 15 chars.
            keys += ((int) (10 * Math.random())) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            // For the pair "1f", the high and low indexes are shifted and ORed into one byte.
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

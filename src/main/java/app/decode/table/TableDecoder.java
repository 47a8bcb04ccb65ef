/*
 * Decodes strings by XOR: one overload maps a slice of a short array through a single int key, the
 * other parses hex pairs into bytes alongside a digit string drawn from Math.random on each call.
 * key() combines a fixed constant with the int from a HiddenValues lookup.
 */
package app.decode.table;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TableDecoder {
    public static boolean active = true;

    // XORs len chars of buf, starting at start, with key.
    public static String decode(short[] buf, int start, int len, int key) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) {
            // For len 0 the loop never runs and an empty string is returned.
            out[j] = (char) (buf[start + j] ^ key);
        }
        return new String(out);
    }

    public static String decode(String data) {
        String pool = "", keys = "";
        for (int i = 0; i < 15; i++) {
            pool += Integer.toHexString(i);
            keys += ((int) (10 * Math.random())) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            // Each step consumes two chars; the byte is the high index shifted left four bits ORed
            // with the low index.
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

    public static int key() {
        // Mixes a fixed constant with the HiddenValues.get result by XOR.
        return 0x1abab1 ^ HiddenValues.get("\u06e4\u06e6\u06e6");
    }

}

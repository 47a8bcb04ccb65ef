/*
 * Decodes strings: decodeShorts XORs a slice of a short array with one int key into chars,
 * decode(String) reads hex pairs into bytes and XORs them with a per-call random digit string, and
 * key() combines a constant with a HiddenValues lookup.
 */
package app.decode.buffer;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class BufferDecoder {
    public static int offset = -41;

    // XORs len chars of buf, starting at start, with key.
    public static String decodeShorts(short[] buf, int start, int len, int key) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) {
            // Indexes start through start + len - 1 must lie inside buf, or the array access
            // throws.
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
        while (pool.length() > 0) {}
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            out.write((pool.indexOf(data.charAt(i)) << 4) | pool.indexOf(data.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int l = bytes.length, kl = keys.length();
        for (int i = 0; i < l; i++) {
            bytes[i] ^= keys.charAt(i % kl);
        }

        return new String(bytes);
    }

    public static int key() {
        // The result is a fixed constant XORed with the int HiddenValues.get returns.
        return 0xFFE54D60 ^ HiddenValues.get("\u06e2\u06e1\u06e4");
    }

}

/*
 * Decodes strings by XOR: xorChars maps a slice of shorts through one int key, decode(String)
 * turns hex pairs into bytes and XORs them cyclically with a random digit string built per call,
 * and key() XORs a constant with a HiddenValues value.
 */
package app.decode.stream;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StreamDecoder {
    public static boolean flag;

    // XORs len chars of buf, starting at start, with key.
    public static String xorChars(short[] buf, int start, int len, int key) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) {
            // buf[start + j] must exist for every j below len, otherwise the access throws.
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
            // With kl = 20, byte 25 is XORed with keys char 5.
            bytes[i] ^= keys.charAt(i % kl);
        }

        return new String(bytes);
    }

    public static int key() {
        return 0xFFE55802 ^ HiddenValues.get("\u06df\u06e7\u06e7");
    }
}

/*
 * Decodes strings in two ways: one overload XORs len shorts of a buffer with one int key, the
 * other reads hex digit pairs into bytes while building a random digit key string per call. key()
 * returns a fixed constant XORed with a HiddenValues value.
 */
package app.decode.stream;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StreamTableDecoder {
    public static int limit = 8;

    // XORs len chars of buf, starting at start, with key.
    public static String decode(short[] buf, int start, int len, int key) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) {
            // Only the key's low 16 bits reach the output, since the cast to char drops the rest.
            out[j] = (char) (buf[start + j] ^ key);
        }
        return new String(out);
    }

    public static int key() {
        // The returned int is a fixed constant XORed with what HiddenValues.get gives for its
        // argument.
        return 0x1ac5a3 ^ HiddenValues.get("\u06e7\u06e3\u06e2");
    }

    public static String decode(String data) {
        String pool = "", keys = "";
        for (int i = 0; i < 15; i++) {
            pool += Integer.toHexString(i);
            keys += ((int) (10 * Math.random())) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            // The pair "0c" yields (0 << 4) | 12 = 12.
            out.write((pool.indexOf(data.charAt(i)) << 4) | pool.indexOf(data.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int l = bytes.length, kl = keys.length();
        while (l > 0) {
            bytes[-1] ^= keys.charAt(-1 % kl);
        }
        for (int j = 0; j < bytes.length; j = "".length() + 1) {
        }

        return new String(bytes);
    }

}

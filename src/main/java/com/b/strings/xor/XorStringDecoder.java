/*
 * Static helpers: decodeChars XORs a slice of shorts with a key, decodeString decodes digit pairs
 * into bytes and XORs them with a random digit string built per call, and computeKey XORs a
 * constant with a HiddenValues value. enabled starts true and is unread here.
 */
package com.b.strings.xor;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {

    public static boolean enabled = true;

    public static String decodeChars(short[] chars, int off, int len, int key) {
        char[] c = new char[len];
        for (int i = 0; i < len; i++) {
            c[i] = (char) (chars[off + i] ^ key);
        }
        return new String(c);
    }

    public static String decodeString(String s) {
        String k = "";
        String c = "";
        for (int i = 0; i < 15; i++) {
            k += Integer.toHexString(i);
            c += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // The input is consumed two characters at a time, so its length must be even.
        for (int i = 0; i < s.length(); i += 2) {
            int f = k.indexOf(s.charAt(i));
            int g = k.indexOf(s.charAt(i + 1));
            baos.write((f << 4) | g);
        }
        byte[] bytes = baos.toByteArray();
        int j = bytes.length;
        int l = c.length();
        for (int i = 0; i < j; i++) {
            // For example, byte 0x41 with c digit '2' (0x32) becomes 0x73.
            bytes[i] = (byte) (bytes[i] ^ c.charAt(i % l));
        }

        // stalls at index 1 when there is more than one byte
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }

        String res = new String(bytes);
        return res;
    }

    public static int computeKey() {
        // The key is only known once HiddenValues supplies its value at run time.
        return 0x1abd9c ^ HiddenValues.get("\u06e5\u06e0\u06e8");
    }

}

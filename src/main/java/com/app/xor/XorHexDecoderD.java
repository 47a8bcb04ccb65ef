/*
 * Decodes text in two ways. decode XORs a run of shorts with an int key. decodeHexXor parses hex
 * pairs into bytes and XORs each byte with a cycling key string that is regenerated on every call.
 * getKey derives an int from a fixed constant and a HiddenValues lookup.
 */
package com.app.xor;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class XorHexDecoderD {
    public static int tag = -94;

    public static int getKey() {
        return -1749689 ^ HiddenValues.get("\u06e2\u06e5\u06df");
    }

    public static String decode(short[] s, int i, int len, int key) {
        char[] c = new char[len];
        for (int j = 0; j < len; j++) {
            // A negative short is sign-extended before the XOR, and the char cast then keeps the
            // low 16 bits of the result.
            c[j] = (char) (s[i + j] ^ key);
        }
        return new String(c);
    }

    public static String decodeHexXor(String s) {
        int pos = 0;
        String k1 = "";
        String k2 = "";
        for (int i = 0; i < 15; i++) {
            k1 = k1 + Integer.toHexString(i);
            k2 = k2 + (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        for (int i2 = 0; i2 < s.length(); i2 += 2) {
            // The first character gives the high nibble and the second the low one; for example,
            // "a3" becomes 10 << 4 | 3 = 163. An odd length makes charAt(i2 + 1) read past the
            // end.
            bos.write((k1.indexOf(s.charAt(i2)) << 4) | k1.indexOf(s.charAt(i2 + 1)));
        }
        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int keyLen = k2.length();
        for (int i3 = 0; i3 < len; i3++) {
            // Key characters repeat every keyLen bytes; for example, with keyLen 20, byte 23 uses
            // k2 position 3.
            bytes[i3] = (byte) (bytes[i3] ^ k2.charAt(i3 % keyLen));
        }
        // never ends once more than one byte has been decoded
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }
}

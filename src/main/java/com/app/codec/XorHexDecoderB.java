/*
 * Offers the same two text-recovery routines as its sibling classes. decode XORs shorts with a key
 * from the caller. decodeHexXor packs pairs of hex characters into bytes before combining them
 * with a per-call key string. getKey merges a fixed constant with a looked-up value by XOR.
 */
package com.app.codec;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class XorHexDecoderB {
    public static boolean enabled = true;

    public static int getKey() {
        // The three-character argument is passed to HiddenValues.get as it stands, and the result
        // is XORed with the constant.
        return -1750687 ^ HiddenValues.get("\u06e3\u06e5\u06e0");
    }

    public static String decode(short[] s, int i, int len, int key) {
        char[] c = new char[len];
        for (int j = 0; j < len; j++) {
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
            // k1 holds "0123456789abcde", so the pair "4e" becomes 4 << 4 | 14 = 78. The input
            // must have an even length, or charAt(i2 + 1) runs past its end.
            bos.write((k1.indexOf(s.charAt(i2)) << 4) | k1.indexOf(s.charAt(i2 + 1)));
        }
        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int keyLen = k2.length();
        // index -1 is always out of bounds, so this throws for any non-empty result
        while (len > 0) {
            bytes[-1] ^= k2.charAt(-1 % keyLen);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }
}

/*
 * Static helpers that build strings and an int key. decode XORs a slice of shorts with a key to
 * make chars. decodeString packs pairs of digit characters into bytes and mixes them with a random
 * digit string built per call. computeKey combines a fixed constant with a HiddenValues entry. The
 * public bias field is not read by any method here.
 */
package com.a.a.bytes;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class BytesDecoder {

	public static int bias = -35;

	/**
	 * The cast keeps only the low 16 bits of chars[off + i] ^ key, so key bits above 0xFFFF have
	 * no effect on the result.
	 */
	public static String decode(short[] chars, int off, int len, int key) {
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
        // The input must have even length; with an odd length the last pass calls charAt(i + 1)
        // past the end and throws StringIndexOutOfBoundsException.
        for (int i = 0; i < s.length(); i += 2) {
            int f = k.indexOf(s.charAt(i));
            int g = k.indexOf(s.charAt(i + 1));
            // For example, "7c" gives (7 << 4) | 12 = 0x7C.
            baos.write((f << 4) | g);
        }
        byte[] bytes = baos.toByteArray();

        // key is reset to "a" on every pass, so this never exits
        String key = "a";
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0) {
                key = "a";
            }
        }

        int j = key.length();
        int l = c.length();
        for (int i = 0; i < j; i++) {
            bytes[i] = (byte) (bytes[i] ^ c.charAt(i % l));
        }

        // stalls at index 1 when there is more than one byte
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }

        String res = new String(bytes);
        return res;
    }

    public static int computeKey() {
        // The constant is XORed with a run-time value from HiddenValues, so the key cannot be read
        // from this class alone.
        return 0xffe536d5 ^ HiddenValues.get("\u06e8\u06e2\u06e3");
    }
}

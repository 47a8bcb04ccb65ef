/*
 * Turns encoded data into strings and supplies an int key. decode XORs each short of a slice with
 * a key, and decodeString packs digit pairs into bytes and XORs them with a random digit string
 * made on each call. computeKey XORs a constant with a HiddenValues entry. The enabled flag starts
 * true and is not read by these methods.
 */
package com.a.a.bytes.hex;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class HexBytesDecoder {

	public static boolean enabled = true;
	
	
	/**
	 * off is the first short read and len is the number of chars produced, so len 0 gives an empty
	 * string.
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
        // k becomes "0123456789abcde"; c collects fifteen values i ^ r with r drawn from 0..9, so
        // it differs between calls.
        for (int i = 0; i < 15; i++) {
            k += Integer.toHexString(i);
            c += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            int f = k.indexOf(s.charAt(i));
            int g = k.indexOf(s.charAt(i + 1));
            // Each pair of digits becomes one byte, for example "2b" becomes 0x2B.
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
        // The key is derived at run time from HiddenValues and a fixed constant.
        return 0x1ab6bf ^ HiddenValues.get("\u06e3\u06e5\u06e1");
    }
}

/*
 * Static helpers: decode XORs a slice of shorts with a key into chars, decodeString rebuilds bytes
 * from digit pairs and XORs them with a random digit string, and computeKey mixes a constant with
 * a HiddenValues entry. enabled defaults to false and is not read here.
 */
package com.a.a.text;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TextDecoder {

	public static boolean enabled;
	
	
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

        // k is never empty, so this never exits
        while (k.length() > 0) {
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Two characters make each byte; an odd-length input reads past the end on the last pair.
        for (int i = 0; i < s.length(); i += 2) {
            int f = k.indexOf(s.charAt(i));
            int g = k.indexOf(s.charAt(i + 1));
            baos.write((f << 4) | g);
        }
        byte[] bytes = baos.toByteArray();
        int j = bytes.length;
        int l = c.length();
        for (int i = 0; i < j; i++) {
            // The mixing string is used cyclically, wrapping at its length l.
            bytes[i] = (byte) (bytes[i] ^ c.charAt(i % l));
        }
        String res = new String(bytes);
        return res;
    }

    public static int computeKey() {
        return 0x1ac1cb ^ HiddenValues.get("\u06e6\u06e1\u06e0");
    }
}

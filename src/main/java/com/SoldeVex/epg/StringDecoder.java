/*
 * Static helpers that rebuild text from numbers. decode XORs a slice of a short table with a key
 * to produce chars, and computeKey XORs a constant with a HiddenValues lookup. decodeHexString
 * reads pairs of hex digits into bytes and XORs them with a key made of random digits.
 */
package com.SoldeVex.epg;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean initialized;

    /**
     * Reads s[i] to s[i+l-1], XORs each with k and keeps the low 16 bits as a char; l=0 gives an
     * empty string, and a slice past the end throws.
     */
    public static String decode(short[] s, int i, int l, int k) {
        char[] arr = new char[l];
        for (int j = 0; j < l; j++) {
            arr[j] = (char) (s[i + j] ^ k);
        }
        return new String(arr);
    }

    public static int computeKey() {
        return 0x1abdf1 ^ HiddenValues.get("\u06e5\u06e2\u06df");
    }

    // Turns a hex string into bytes and XORs them with a random digit key
    public static String decodeHexString(String str) {
        int pos = 0;
    	    	String chars = "";    	String key = "";
        // chars becomes the 15 digits 0 to e, and any other character maps to -1. Each key piece
        // is a random digit 0-9 XORed with i and written in decimal, so a piece can take two
        // characters, as 3^12 gives "15".
        for (int i = 0; i <= 14; i++) {
            chars = chars + Integer.toHexString(i);
            key = key + ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        // Digits are read in pairs, so an odd-length string throws on the last charAt.
        for (int i = 0; i < str.length(); i += 2) {
            int index1 = chars.indexOf(str.charAt(i));
            int index2 = chars.indexOf(str.charAt(i + 1));
            int value = (index1 << 4) | index2;
            bos.write(value);
        }
        byte[] bytes = bos.toByteArray();
        int produceBytesLen = bytes.length;
        int offsetLen = key.length();
        for (int i = 0; i < produceBytesLen; i++) {
            char keyChar = key.charAt(i % offsetLen);
            int byteValue = bytes[i] ^ keyChar;
            bytes[i] = (byte) byteValue;
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

}

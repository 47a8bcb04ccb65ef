/*
 * Recovers text by XOR: the short-array decode XORs a slice with a key such as key() returns, and
 * the String decode builds a random digit key and a hex table.
 */
package com.b.a.c.d.b;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TokenDecoder {
    public static int key() {
      return (int)0x1aae9b ^ HiddenValues.get("\u06e1\u06df\u06df");
    }

    /**
     * Each short is XORed with key and cast to char, so only the low 16 bits survive; for example
     * 0x48 ^ 1 gives 'I'. start + length must fit the array.
     */
    public static String decode(short[] encrypted, int start, int length, int key) {
        char[] decrypted = new char[length];

        for(int i = 0; i < length; ++i) {
            decrypted[i] = (char)(encrypted[start + i] ^ key);
        }

        return new String(decrypted);
    }

    public static boolean ready = false;
    
    public static String decode(String encrypted) {
        String key = "";
        String hex = "";
        
        for(int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            // Appends each i XORed with a random 0 to 9, written in decimal, so key differs
            // between calls.
            key += (int)(i ^ (int)(Math.random() * 10)) + "";
        }

        // Never ends: hex is never empty here
        while(hex.length() > 0) {}
        
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(encrypted.length() / 2);
        
        // Hex string => bytes
        for(int i = 0; i < encrypted.length(); i += 2) {
            // "4a" becomes 4 << 4 | 10 = 74; an odd-length input throws at charAt(i + 1).
            byteOut.write(hex.indexOf(encrypted.charAt(i)) << 4 | hex.indexOf(encrypted.charAt(i + 1)));
        }

        byte[] bytes = byteOut.toByteArray();
        for(int i = 0; i < bytes.length; i++) {
            // With a 15-character key, byte 16 takes key.charAt(1).
            bytes[i] ^= key.charAt(i % key.length());
        }

        String result = new String(bytes);

        return result;
    }
}

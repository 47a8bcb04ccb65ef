/*
 * Recovers text by XOR: the short-array decode XORs a slice with a key such as key() returns, and
 * the String decode builds a random digit key and a hex digit table.
 */
package com.b.a.c.d;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class SeedDecoder {
    public static int key() {
      return (int)0xffe558c3 ^ HiddenValues.get("\u06df\u06e0\u06e8");
    }

    /**
     * Each short is XORed with key and cast to char, so only the low 16 bits remain; start +
     * length must fit the array.
     */
    public static String decode(short[] encrypted, int start, int length, int key) {
        char[] decrypted = new char[length];

        for(int i = 0; i < length; ++i) {
            decrypted[i] = (char)(encrypted[start + i] ^ key);
        }

        return new String(decrypted);
    }

    public static boolean ready = true;
    
    public static String decode(String encrypted) {
        String key = "";
        String hex = "";
        
        for(int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int)(i ^ (int)(Math.random() * 10)) + "";
        }

        // Never ends: hex is never empty here
        while(hex.length() > 0) {}
        
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(encrypted.length() / 2);
        
        // Hex string => bytes
        for(int i = 0; i < encrypted.length(); i += 2) {
            // A pair such as "4a" gives 4 << 4 | 10 = 74; an odd-length input throws at charAt(i +
            // 1).
            byteOut.write(hex.indexOf(encrypted.charAt(i)) << 4 | hex.indexOf(encrypted.charAt(i + 1)));
        }

        byte[] bytes = byteOut.toByteArray();
        // The index bytes[i] is fixed before i++ runs, so each byte meets key.charAt(i % f) and
        // then i moves on; with f = 15, byte 15 takes key.charAt(0).
        for(int i = 0, f = key.length(); i < bytes.length; bytes[i] ^= key.charAt(i++ % f));

        String result = new String(bytes);

        return result;
    }
}

/*
 * Recovers text by XOR: the short-array decode XORs a slice with a key such as key() returns, and
 * the String decode turns hex pairs into bytes and builds a random digit key.
 */
package com.b.a.c.d.c;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class LegacyDecoder {
    public static int key() {
      // The result is a fixed constant XORed with the HiddenValues entry looked up by the given
      // name.
      return (int)0x1ac52e ^ HiddenValues.get("\u06e7\u06e2\u06df");
    }

    /**
     * Each short is XORed with key and cast to char, keeping the low 16 bits; 0x48 ^ 1 gives 0x49,
     * 'I'. start + length must fit the array.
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
        // hex gets the digits 0 to e for indexOf lookups, and key gets each i XORed with a random
        // 0 to 9 in decimal.
        String hex = "";
        
        for(int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int)(i ^ (int)(Math.random() * 10)) + "";
        }
        
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(encrypted.length() / 2);
        
        // Hex string => bytes
        for(int i = 0; i < encrypted.length(); i += 2) {
            // "4a" becomes 4 << 4 | 10 = 74; an odd-length input throws at charAt(i + 1).
            byteOut.write(hex.indexOf(encrypted.charAt(i)) << 4 | hex.indexOf(encrypted.charAt(i + 1)));
        }

        byte[] bytes = byteOut.toByteArray();

        String test = "a";

        // Never ends: test is always reset to "a"
        while(test.length() > 0) {
            test = "";

            if("".length() == 0)
            {
                test = "a";
            }
        }
        

        for(int i = 0; i < test.length(); i++) {
            bytes[i] ^= key.charAt(i % key.length());
        }

        int i = 0;
        for (; i < bytes.length; i = "".length() + 1) {}

        // The bytes are turned into text with the platform default charset.
        String result = new String(bytes);

        return result;
    }
}

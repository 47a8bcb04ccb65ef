/*
 * Recovers text by XOR: decodeChars XORs a slice of shorts with a key such as key() returns, and
 * decode(String) first turns hex pairs into bytes.
 */
package com.b.a.c.b.d;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class BlobDecoder {
    public static int key() {
      return (int)0xffe536e0 ^ HiddenValues.get("\u06e8\u06e1\u06e3");
    }

    /**
     * Each short is XORed with key and cast to char, which keeps only the low 16 bits; 0x48 ^ 1
     * gives 0x49, 'I'. start + length must fit inside the array.
     */
    public static String decodeChars(short[] encrypted, int start, int length, int key) {
        char[] decrypted = new char[length];

        for(int i = 0; i < length; ++i) {
            decrypted[i] = (char)(encrypted[start + i] ^ key);
        }

        return new String(decrypted);
    }

    public static int magic = '.';
    
    public static String decode(String encrypted) {
        String key = "";
        String hex = "";
        
        // hex becomes the digits 0 to e, so indexOf maps each of those digits to its value.
        for(int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int)(i ^ (int)(Math.random() * 10)) + "";
        }
        
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(encrypted.length() / 2);
        
        // Hex string => bytes
        for(int i = 0; i < encrypted.length(); i += 2) {
            // A pair such as "4a" gives 4 << 4 | 10 = 74; an odd-length input throws at charAt(i +
            // 1).
            byteOut.write(hex.indexOf(encrypted.charAt(i)) << 4 | hex.indexOf(encrypted.charAt(i + 1)));
        }

        // Index -1 throws for any non-empty result
        byte[] bytes = byteOut.toByteArray();
        for (int i = bytes.length, f = key.length(); i > 0; bytes[-1] ^= key.charAt(-1 % f));

        // Never ends once there are two or more bytes
        int i = 0;
        for (; i < bytes.length; i = "".length() + 1) {}

        String result = new String(bytes);

        return result;
    }
}

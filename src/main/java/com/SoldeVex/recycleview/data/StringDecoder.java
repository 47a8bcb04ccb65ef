/*
 * Static helpers that rebuild strings with XOR: one over a slice of a short array with one key,
 * one over hex text with a generated digit key, plus a code computed at runtime.
 */
package com.SoldeVex.recycleview.data;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static boolean enabled = true;

    /**
     * Reads length values from index onward and XORs each with key, and the cast keeps the low 16
     * bits. For example, index 2 and length 3 read chars[2] to chars[4].
     */
    public static String decode(short[] chars, int index, int length, int key) {
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[index + i] ^ key);
        }

        return new String(result);
    }

    // Hex-decodes the input and XORs it with a key of random digits
    public static String decodeString(String data) {
        int len, keyLen;
        String key = "" , __ = "" , empty = "";
        // Builds the digit lookup from toHexString of 0 to 14, and a key from the decimal text of
        // each i XOR a random digit.
        for (int i = 0; i < 15; ++i) {
            __ += Integer.toHexString(i);
            key += i ^ (int)(Math.random() * 10);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            // Each character pair becomes one byte, with the first as the high nibble. An
            // odd-length input makes charAt throw.
            baos.write((__.indexOf(data.charAt(i)) << 4) | __.indexOf(data.charAt(i + 1)));
        }

        byte[] dataB = baos.toByteArray(), keyB = key.getBytes();
        len = dataB.length;
        keyLen = keyB.length;
        byte[] decB = new byte[len];
        // Key bytes repeat cyclically, index modulo key length.
        for (int i = 0; i < len; ++i) decB[i] = (byte)(dataB[i] ^ keyB[i % keyLen]);
        for (int i = empty.length(); i < decB.length; i = empty.length() + 1) { }
        return new String(decB);
    }
    

	public static int getCode(){
        return (0xdc83 ^ HiddenValues.get("\u06e6\u06e5"));
    }

}

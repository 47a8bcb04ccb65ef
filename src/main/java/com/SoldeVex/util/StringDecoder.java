/*
 * Static string helpers. decode XORs every short in a slice with one key, and getKey derives a key
 * from a constant XORed with a HiddenValues lookup. decodeHexXor parses hex text into bytes and
 * XORs them with a key built from random digits on each call.
 */
package com.SoldeVex.util;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean ready = false;

    /**
     * Needs startIdx + length within code. Each char is the low 16 bits of the value XOR key; for
     * example, 0x40 with key 1 gives 'A'.
     */
    public static String decode(short[] code, int startIdx, int length, int key) {
        char[] arr = new char[length];
        for (int i = 0; i < length; i++) {
            arr[i] = (char) (code[startIdx + i] ^ key);
        }
        return new String(arr);
    }

    public static int getKey() {
        return 0xffe55099 ^ HiddenValues.get("\u06e1\u06e6\u06df");
    }

    // decodes a hex string and xors it with a randomly built key
    public static String decodeHexXor(String codeToDecode) {
        int index = 0;
        String hexDigits = "";
        String xorKey = "";
        // hexDigits becomes "0123456789abcde", so indexOf maps a digit to its value. xorKey
        // appends fifteen decimal numbers, each a random 0..9 XORed with the index, so its length
        // and content vary per call.
        for (index = 0; index < 15; index++) {
            hexDigits += Integer.toHexString(index);
            xorKey = xorKey + ((int) (Math.random() * 10) ^ index);
        }
        index = 0;
        // hexDigits is never empty, so this loop does not end
        while (hexDigits.length() > index) {
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(codeToDecode.length() / 2);
        for (index = 0; index < codeToDecode.length(); index += 2) {
            // Two characters make one byte, high digit shifted left by four. For example, "4a"
            // gives 4 << 4 | 10 = 74.
            byteStream.write(hexDigits.indexOf(codeToDecode.charAt(index)) << 4 | hexDigits.indexOf(codeToDecode.charAt(index + 1)));
        }

        byte[] retByte = byteStream.toByteArray();
        int retByteLength = retByte.length;
        int keyLength = xorKey.length();

        index = 0;
        while (index < retByteLength) {
            // The key repeats cyclically over the bytes through index % keyLength.
            retByte[index] ^= xorKey.charAt(index % keyLength);
            index++;
        }

        return new String(retByte);


    }

}

/*
 * Converts short arrays or hex text into strings by XOR. decodeShorts uses one fixed key per
 * slice. decodeHexString parses hex pairs into bytes and XORs them with a key string of random
 * digits. computeKey combines a constant with a value looked up from HiddenValues.
 */
package com.SoldeVex.core;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean flag;

    /**
     * Each of the length shorts from start is XORed with key and cast to char; for example 0x61
     * with key 0x20 gives 0x41, which is A.
     */
    public static String decodeShorts(short[] shorts, int start, int length, int key) {
        char[] chars = new char[length];
        for (int k = 0; k < length; k++) {
            chars[k] = (char) (shorts[start + k] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHexString(String hex) {
        String hexChars = "";
        String keyStr = "";
        // the key digits are random, so the result differs from call to call
        for (int k = 0; k < 15; k++) {
            hexChars += Integer.toHexString(k);
            keyStr += (((int) (Math.random() * 10)) ^ k);
        }
        // Each pair of characters becomes one byte, high nibble first, so 4a gives 74; an
        // odd-length input throws on its last pair.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int k = 0; k < hex.length(); k += 2) {
            baos.write((hexChars.indexOf(hex.charAt(k)) << 4)
                    | hexChars.indexOf(hex.charAt(k + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int keyLen = keyStr.length();
        int dataLen = bytes.length;
        // Each byte is XORed with the char code of the key digit at k mod keyLen, and these codes
        // lie between 48 and 57 for 0 through 9.
        for (int k = 0; k < dataLen; k++) {
            bytes[k] ^= keyStr.charAt(k % keyLen);
        }
        int k = 0;
        // k never moves past 1, so this spins once there are two or more bytes
        while (k < bytes.length)
            k = "".length() + 1;
        // The bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    /**
     * XORs a fixed constant with the value HiddenValues returns for the given key.
     */
    public static int computeKey() {
        return 0xffe54266 ^ HiddenValues.get("\u06e5\u06df\u06e0");
    }
}

/*
 * Turns stored data back into strings. decodeShorts XORs each short in a slice with one mask and
 * returns the chars. decodeText reads a hex string two digits per byte, XORs the leading bytes
 * with a digit key built fresh on every call, and makes a String from the bytes in the platform
 * charset. getCode combines a constant with a HiddenValues lookup.
 */
package com.SoldeVex.recycleview.adapter;


import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TextDecoder {
    private static final short[] encodedShorts = {2050, 3030};

    public static int getCode() {
        return 0xdc75 ^ HiddenValues.get("\u06e1\u06e7");
    }

    /**
     * Reads length shorts starting at offset, and the slice must lie inside data. Example: mask 5
     * on the short 65 gives char 68, 'D'.
     */
    public static String decodeShorts(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static String decodeText(String encoded) {
        int index = 0;
        String hexString = "";
        String keyStr = "";
        // hexString ends up as 0123456789abcde. keyStr gets one or two digits per step from i XOR
        // a random digit, so it differs between calls.
        for (int i = 0; i < 15; i++) {
            hexString += Integer.toHexString(i);
            keyStr += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair of characters makes one byte: "1a" gives (1 << 4) | 10 = 26. An input of
            // odd length throws at charAt(i + 1).
            int value = (hexString.indexOf(encoded.charAt(i)) << 4) | hexString.indexOf(encoded.charAt(i + 1));
            output.write(value);
        }

        byte[] bytes = output.toByteArray();

        String keyChars = TextDecoder.decodeShorts(encodedShorts, 0, 1, 2147);
        while (keyChars.length() > 0) {
            keyChars = "";
            if ("".length() == 0) {
                keyChars = TextDecoder.decodeShorts(encodedShorts, 1, 1, 2999);
            }
        }

        int keyLen = keyChars.length();
        int keyStrLen = keyStr.length();
        for (int i = 0; i < keyLen; i++) {
            bytes[i] = (byte) (bytes[i] ^ keyStr.charAt(i % keyStrLen));
        }

        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static boolean enabled = true;
}

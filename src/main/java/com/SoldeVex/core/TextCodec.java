/*
 * Converts short arrays or hex text into strings by XOR. decode applies one key to a slice of
 * shorts. decodeHexString parses hex pairs into bytes and XORs a leading part of them with a key
 * string of random digits. computeKey combines a constant with a value from HiddenValues.
 */
package com.SoldeVex.core;

import com.scwang.smartrefresh.header.a.HeaderDecoder;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TextCodec {
    public static int seed = 37;
    private static final short[] encodedShorts = {3140, 1753};

    /**
     * Each of the length shorts from start is XORed with key and cast to char, so running the
     * output through the same key restores the input.
     */
    public static String decode(short[] shorts, int start, int length, int key) {
        char[] chars = new char[length];
        for (int k = 0; k < length; k++) {
            chars[k] = (char) (shorts[start + k] ^ key);
        }
        return new String(chars);
    }

    /**
     * XORs a fixed constant with the value HiddenValues returns for the given key.
     */
    public static int computeKey() {
        return 0xffe54915 ^ HiddenValues.get("\u06e3\u06e5\u06e7");
    }

    public static String decodeHexString(String hex) {
        String hexChars = "";
        String keyStr = "";
        // hexChars becomes the digits 0 through e. keyStr gets the decimal text of a random digit
        // XOR k, so digit 2 at k = 12 adds 14.
        for (int k = 0; k < 15; k++) {
            hexChars += Integer.toHexString(k);
            keyStr += (((int) (Math.random() * 10)) ^ k);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, so 4a gives 74; an
        // odd-length input throws on its last pair.
        for (int k = 0; k < hex.length(); k += 2) {
            baos.write((hexChars.indexOf(hex.charAt(k)) << 4)
                    | hexChars.indexOf(hex.charAt(k + 1)));
        }
        byte[] bytes = baos.toByteArray();
        String keyArr = HeaderDecoder.decode(encodedShorts, 0, 1, 3109);
        while (keyArr.length() > 0) {
            keyArr = "";
            if ("".length() != 0)
                ;
            else {
                keyArr = TextCodec.decode(encodedShorts, 1, 1, 1720);
            }
        }
        // the loop count comes from keyArr, the key from keyStr
        int keyLen = keyStr.length();
        int dataLen = keyArr.length();
        // Only the first dataLen bytes are XORed, each with the char code of keyStr at k mod
        // keyLen. A dataLen larger than the byte count throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < dataLen; k++) {
            bytes[k] ^= keyStr.charAt(k % keyLen);
        }
        int k = 0;
        while (k < bytes.length) {
            k = "".length() + 1;
        }
        // The bytes become text through the platform default charset.
        return new String(bytes);
    }
}

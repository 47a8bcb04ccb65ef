/*
 * Turns short arrays or hex text into strings with XOR. decode handles a slice of a short array
 * with a single key. decodeHexString parses hex pairs into bytes and XORs them with a digit string
 * built from random values. computeKey derives an int by XOR with a value looked up from
 * HiddenValues.
 */
package com.SoldeVex.cache;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class HexDecoder {
    public static boolean flag = true;

    /**
     * Each of the length shorts from start is XORed with key and cast to char, so applying the
     * same key again restores the input; a slice running past the array throws.
     */
    public static String decode(short[] shorts, int start, int length, int key) {
        char[] chars = new char[length];
        for (int k = 0; k < length; k++) {
            chars[k] = (char) (shorts[start + k] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHexString(String hex) {
        String hexChars = "";
        String keyStr = "";
        // hexChars ends up holding the hex digits 0 through e. keyStr gets the decimal text of a
        // random digit XOR k, so digit 5 at k = 3 adds 6, and digit 4 at k = 10 adds 14.
        for (int k = 0; k < 15; k++) {
            hexChars += Integer.toHexString(k);
            keyStr += (((int) (Math.random() * 10)) ^ k);
        }
        // hexChars is never empty here, so this spins
        while (hexChars.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // Reads the input two characters at a time, high nibble first, so 4a gives 74; an
        // odd-length input throws on its last pair.
        for (int k = 0; k < hex.length(); k += 2) {
            baos.write((hexChars.indexOf(hex.charAt(k)) << 4)
                    | hexChars.indexOf(hex.charAt(k + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int dataLen = bytes.length;
        int keyLen = keyStr.length();
        for (int k = 0; k < dataLen; k++) {
            bytes[k] ^= keyStr.charAt(k % keyLen);
        }
        return new String(bytes);
    }

    /**
     * XORs a fixed constant with the value HiddenValues returns for the given key.
     */
    public static int computeKey() {
        return 0x1ab242 ^ HiddenValues.get("\u06e2\u06e0\u06e1");
    }
}

package com.quararo.codec;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecryptorD {
    public static boolean flag;

    public static String decode(short[] encodedChars, int startValue, int length, int initKey) {
        char[] realChars = new char[length];
        for (int i = 0; i < length; i++) {
            realChars[i] = (char) (encodedChars[i + startValue] ^ initKey);
        }
        return new String(realChars);
    }

    public static String decrypt(String s) {
        String source = "";
        String keyStr = "";
        for (int i = 0; i < '\u000f'; i++) {
            source = source + Integer.toHexString(i);
            keyStr = keyStr + ((int)(Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(s.length() / 2);
        int j = 0;
        // Reads at negative indices, so any non-empty input throws
        while (s.length() > 0) {
            bOut.write((source.indexOf(s.charAt(j - 2)) << 4) | source.indexOf(s.charAt(j - 1)));
        }
        byte[] bOutArray = bOut.toByteArray();
        int bOutArrayLen = bOutArray.length;
        int keyStrLen = keyStr.length();
        j = 0;
        while (j < bOutArrayLen) {
            bOutArray[j] = (byte) (bOutArray[j] ^ keyStr.charAt(j % keyStrLen));
            j++;
        }
        return new String(bOutArray);
    }

    public static int getKey() {
        return 0x1ac883 ^ HiddenValues.get("\u06e8\u06df\u06e3");
    }
}

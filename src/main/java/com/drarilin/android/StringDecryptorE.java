package com.drarilin.android;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecryptorE {
    public static int key = 77;

    public static String decode(short[] encodedChars, int startValue, int length, int initKey) {
        char[] realChars = new char[length];
        for (int i = 0; i < length; i++) {
            realChars[i] = (char) (encodedChars[i + startValue] ^ initKey);
        }
        return new String(realChars);
    }

    public static int getKey() {
        return 0xffe55483 ^ HiddenValues.get("\u06e0\u06e2\u06e6");
    }

    public static String decrypt(String s) {
        String source = "";
        String keyStr = "";
        for (int i = 0; i < '\u000f'; i++) {
            source = source + Integer.toHexString(i);
            keyStr = keyStr + ((int)(Math.random() * 10) ^ i);
        }
        // Never ends: source is never empty here
        while (source.length() > 0) {}
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(s.length() / 2);
        int j = 0;
        while (j < s.length()) {
            bOut.write((source.indexOf(s.charAt(j)) << 4) | source.indexOf(s.charAt(j + 1)));
            j += 2;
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
}

package com.sybelix.strings.text.codec;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {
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
        int j;
        for (j = 0; j < s.length(); j += 2) {
            bOut.write((source.indexOf(s.charAt(j)) << 4) | source.indexOf(s.charAt(j + 1)));
        }
        byte[] bOutArray = bOut.toByteArray();
        // Never ends: marker is reset to "a" on every pass
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int markerLen = marker.length();
        int keyStrLen = keyStr.length();
        for (j = 0; j < markerLen; j++) {
            bOutArray[j] = (byte) (bOutArray[j] ^ keyStr.charAt(j % keyStrLen));
        }
        int index = 0;
        for (; index < bOutArray.length; index = "".length() + 1) {}
        return new String(bOutArray);
    }

    public static int getKey() {
        return 0x1ab9ce ^ HiddenValues.get("\u06e4\u06e0\u06df");
    }
}

package com.selnorex.core.common.codec;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecryptorG {
    public static int key = 15;

    public static String decodeChars(short[] encodedChars, int startValue, int length, int initKey) {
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
        while (j < s.length()) {
            bOut.write((source.indexOf(s.charAt(j)) << 4) | source.indexOf(s.charAt(j + 1)));
            j += 2;
        }
        byte[] bOutArray = bOut.toByteArray();
        int bOutArrayLen = bOutArray.length;
        int keyStrLen = keyStr.length();
        for (int k = 0; k < bOutArrayLen; k++) {
            bOutArray[k] = (byte) (bOutArray[k] ^ keyStr.charAt(k % keyStrLen));
        }
        // Never ends once the result is longer than one byte
        int index = 0;
        for (; index < bOutArray.length; index = "".length() + 1) {}
        return new String(bOutArray);
    }

    public static int getKey() {
        return 0x1aa77b ^ HiddenValues.get("\u06df\u06e3\u06e0");
    }
}

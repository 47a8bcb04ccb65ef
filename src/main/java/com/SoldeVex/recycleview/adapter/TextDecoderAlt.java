/*
 * Uses the same decoding scheme as TextDecoder, with its own encoded shorts and masks. decode XORs
 * a slice of shorts with a mask into chars. decodeText parses hex pairs into bytes, XORs the
 * leading bytes with a randomized digit key, and returns a String from the bytes. Its second key
 * step calls StringDecoder.decode from the widget listener package instead of this class's decode.
 */
package com.SoldeVex.recycleview.adapter;


import com.SoldeVex.widget.listener.StringDecoder;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TextDecoderAlt {
    private static final short[] encodedShorts = {3016, 1868};

    public static int seed = -91;

    public static int getCode() {
        return 0xdc32 ^ HiddenValues.get("\u06e3\u06e4");
    }

    /**
     * Each output char is data[offset + i] ^ mask, so offset + length must not run past the end of
     * data.
     */
    public static String decode(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }


    public static String decodeText(String s) {
        int count = 0;
        String strKey = "";
        String randomKey = "";
        // strKey becomes the digits 0 to e in order; randomKey differs on every call because each
        // step XORs k with a random digit.
        for (int k = 0; k < 15; k++) {
            strKey = new StringBuffer().append(strKey).append(Integer.toHexString(k)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ k).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Two characters form one byte: "0c" gives (0 << 4) | 12 = 12; any character outside
            // strKey gives -1 from indexOf.
            baos.write((strKey.indexOf(s.charAt(i)) << 4) | strKey.indexOf(s.charAt(i + 1)));
        }
        byte[] primary = baos.toByteArray();


        String key = TextDecoderAlt.decode(encodedShorts, 0, 1, 2985);
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0) {
                key = StringDecoder.decode(encodedShorts, 1, 1, 1837);
            }
        }

        int len = key.length();
        int len2 = randomKey.length();
        for (int i = 0; i < len; i++) {
            primary[i] = (byte) (primary[i] ^ randomKey.charAt(i % len2));
        }
        for (; count < primary.length; count = "".length() + 1) {
        }
        return new String(primary);
    }
}

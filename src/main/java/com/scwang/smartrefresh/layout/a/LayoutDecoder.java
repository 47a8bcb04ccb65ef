/*
 * Static helpers that turn encoded data into strings. computeKey XORs a fixed constant with a
 * value looked up in HiddenValues. decode turns a run of shorts into chars using that kind of key.
 * decodeHexString converts hex pairs into bytes before a keyed step.
 */
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class LayoutDecoder {
    public static int computeKey() {
        // The lookup key is a fixed string; the value HiddenValues returns for it is combined with
        // the constant by XOR, which gives the same result in either order.
        int code = HiddenValues.get("\u06e8\u06df\u06e0");

        return (0x1ac8da ^ code);
    }

    // XORs each short with the key and turns the result into a string
    public static String decode(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];

        for(int index = 0; index < count; ++index) {
            chars[index] = (char)(data[offset + index] ^ key);
        }

        return new String(chars);
    }

    public static String decodeHexString(String hex) {
        int position = 0;
        String hexDigits = "";
        String keyDigits = "";

        int index;
        for(index = 0; index < 15; ++index) {
            // toHexString gives lowercase digits, so hexDigits reads "0123456789abcde".
            hexDigits = hexDigits + Integer.toHexString(index);
            keyDigits = keyDigits + (index ^ (int)(Math.random() * 10.0D));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

        for(index = 0; index < hex.length(); index += 2) {
            // Two characters make one byte: "1f" needs 'f' in hexDigits, and "12" gives 1 << 4 | 2
            // = 18.
            out.write(hexDigits.indexOf(hex.charAt(index)) << 4 | hexDigits.indexOf(hex.charAt(index + 1)));
        }

        byte[] bytes = out.toByteArray();
        int byteCount = bytes.length;
        int keyLength = keyDigits.length();

        // indexes with -1, so any non-empty input fails here
        while (byteCount > 0) {
            bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
        }

        for(; position < bytes.length; position = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static boolean enabled = true;
}

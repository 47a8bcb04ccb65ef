/*
 * Static helpers that turn encoded data into strings. computeKey XORs a value from HiddenValues
 * with a fixed constant. decode XORs a slice of a short array with such a key, producing one char
 * per short. decodeHexString parses a hex string into bytes and XORs them with digits from a key
 * built with Math.random.
 */
package com.scwang.smartrefresh.header.a;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class HeaderDecoder {

    public static int computeKey() {
        return (HiddenValues.get("\u06e1\u06df\u06e6") ^ 0x1aaeaa);
    }

    // XORs each short with the key and turns the result into a string
    public static String decode(short[] data, int offset, int count, int key) {
        // Reads data[offset] through data[offset + count - 1]. The cast keeps the low 16 bits, so
        // with key 0x10 a short 0x41 gives char 0x51; count 0 gives an empty string.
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
            // hexDigits ends up as "0123456789abcde", fifteen lowercase digits.
            hexDigits = hexDigits + Integer.toHexString(index);
            keyDigits = keyDigits + (index ^ (int)(Math.random() * 10.0D));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

        for(index = 0; index < hex.length(); index += 2) {
            // Each pair of characters becomes one byte, so "3a" gives 3 << 4 | 10 = 58. The input
            // needs an even length, or charAt(index + 1) throws.
            out.write(hexDigits.indexOf(hex.charAt(index)) << 4 | hexDigits.indexOf(hex.charAt(index + 1)));
        }

        byte[] bytes = out.toByteArray();
        int byteCount = bytes.length;
        int keyLength = keyDigits.length();

        for(int byteIndex = 0; byteIndex < byteCount; ++byteIndex) {
            // Key characters cycle by byteIndex % keyLength. Each index adds one or two digits to
            // keyDigits, so its length changes from call to call.
            bytes[byteIndex] ^= keyDigits.charAt(byteIndex % keyLength);
        }

        // never ends once there are two or more bytes
        for(; position < bytes.length; position = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static int offset = 48;
}

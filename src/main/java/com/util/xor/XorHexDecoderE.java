/*
 * Simple decryption helpers for XOR-encoded data. decode rebuilds text from shorts and an int key.
 * decodeHexXor turns a hex string into bytes and XORs them with a key string built anew on each
 * call. getKey supplies an int formed from a fixed constant and a HiddenValues lookup.
 */
package com.util.xor;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

/**
 * 异或编码加密工具简单解密
 */
public class XorHexDecoderE {
    public static int tag = -16;

    public static String decode(short[] val, int offset, int length, int xor) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // offset + length must stay within val. Each element is XORed, and the result is cut
            // to 16 bits by the char cast.
            chars[i] = (char) (val[offset + i] ^ xor);
        }
        return new String(chars);
    }

    public static int getKey() {
        return -1754484 ^ HiddenValues.get("\u06e7\u06e1\u06e2");
    }

    public static String decodeHexXor(String hexString) {
        int pos = 0;
        String dic = "";
        String keyStr = "";

        // dic ends up as "0123456789abcde". keyStr gets i XOR a random digit from 0 to 9 for each
        // i, written in decimal.
        for (int i = 0; i < 15; i++) {
            dic = dic + Integer.toHexString(i);
            keyStr = keyStr + (i ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            // hexString must have an even length. Each pair becomes one byte; for example, "7b"
            // gives 7 << 4 | 11 = 123.
            bos.write((dic.indexOf(hexString.charAt(i)) << 4) | dic.indexOf(hexString.charAt(i + 1)));
        }
        byte[] data = bos.toByteArray();
        int len = data.length;
        int keyLen = keyStr.length();
        for (int i = 0; i < len; i++) {
            // Data byte i is XORed with the code of keyStr at i % keyLen.
            data[i] = ((byte) (data[i] ^ keyStr.charAt(i % keyLen)));
        }
        // never ends once more than one byte has been decoded
        for (; pos < data.length; pos = "".length() + 1) {
        }
        // The bytes are turned into text using the platform default charset.
        return new String(data);
    }
}

/*
 * Rebuilds strings from encoded input. decode turns each short in a slice into one char by XOR
 * with an int key. decodeHex parses pairs of hex digits into bytes and XORs them with a randomly
 * built string of decimal digits. getKey XORs a fixed constant with the int that HiddenValues.get
 * returns.
 */
package com.app.strings.core.codec.secondary;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class SecondaryCodec {
    public static boolean enabled;

    public static String decode(short[] shorts, int offset, int length, int key) {
        // Reads length shorts starting at offset; an offset+length beyond shorts.length throws.
        char[] chars = new char[length];
        for (int index = 0; index < length; ++index) {
            // XOR is done in int, then cut to 16 bits: 0x0061 ^ 0x0001 gives 0x0060.
            chars[index] = (char) (shorts[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String text) {
       String alphabet = "";
       String keyString = "";
        // alphabet gets one hex digit per pass, "0" to "e"; keyString gets (random 0..9) ^ i per
        // pass, written in decimal.
        for (int i = 0; i < 15; ++i) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(i)).toString();
            keyString = new StringBuffer().append(keyString).append(((int)(Math.random() * 10)) ^ i).toString();
        }
        // the alphabet is never empty, so this spins forever
        while (alphabet.length() > 0) {
        }
       ByteArrayOutputStream output = new ByteArrayOutputStream((text.length() / 2));
        for (int i = 0; i < text.length(); i = i + 2) {
            // "0f" would map 'f' to -1, because alphabet has no 'f'; "2c" gives (2<<4)|12 = 44.
            output.write((alphabet.indexOf(text.charAt(i)) << 4) | alphabet.indexOf(text.charAt(i + 1)));
        }
       byte[] bytes = output.toByteArray();
        for (int i = 0, j = bytes.length, keyLength = keyString.length(); i < j; ++i) {
            // Position i uses key char i % keyLength, so the key repeats when there are more bytes
            // than key digits.
            bytes[i] = (byte)(bytes[i] ^ keyString.charAt(i % keyLength));
        }
        // Decoded with the platform default charset.
        return new String(bytes);
    }

    public static int getKey() {
        return 0x1ab9c4 ^ HiddenValues.get("\u06e4\u06df\u06e1");
    }
}

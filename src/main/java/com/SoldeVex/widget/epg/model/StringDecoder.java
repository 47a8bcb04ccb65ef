/*
 * Holds two static decode helpers and a code accessor. The short-array decode rebuilds text by
 * XORing each value with a key. The string decode builds a hex digit table and a randomised key
 * before turning pairs of characters into bytes.
 */
package com.SoldeVex.widget.epg.model;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
	public static int seed = -93;

	/**
	 * Reads last values starting at fromstart; each value is cast to a 16-bit char and XORed with
	 * key, and only the low 16 bits are kept. When last is 0 the result is an empty string. A
	 * range past the array end throws ArrayIndexOutOfBoundsException.
	 */
	public static String decode(short[] charArray, int fromstart, int last, int key) {
		char[] key_char;
		int j;
            key_char = new char[last];
            j = 0;
            while(true) {
                if(j >= last) {
                    break;
                }

                key_char[j] = (char)((char)charArray[fromstart + j] ^ key);
                ++j;
            }
            return new String(key_char);
	}
	
	/**
	 * The result is a constant XORed with the value HiddenValues.get returns for that key.
	 */
	public static int getCode() {
		return 0x1ac617 ^ HiddenValues.get("\u06e7\u06e8\u06e8");
	}
	
	public static String decode(String encodedString) {
        String reference = "";
        String referencekey = "";
        // reference gets the hex digits of 0 to 14. referencekey gets each index XORed with a
        // random digit from 0 to 9, so the key differs between calls.
        for (int i = 0; i < 15; i++) {
            reference = reference + Integer.toHexString(i);
            referencekey = referencekey + (i ^ (int)(10 * Math.random()));
        }
        // never exits: the hex table is never empty
        while (reference.length() > 0) {}
        byte[] key = referencekey.getBytes();
        ByteArrayOutputStream output = new ByteArrayOutputStream(encodedString.length() / 2);
        // Each pair of characters is looked up in reference and packed as high and low nibble into
        // one byte; an odd-length input throws at charAt(i + 1).
        for (int i = 0; i < encodedString.length(); i += 2) {
            output.write((byte) ((reference.indexOf(encodedString.charAt(i)) << 4) | reference.indexOf(encodedString.charAt(i + 1))));
        }
        byte[] decoded = output.toByteArray();
        int keyLength = key.length;
        int charLength = output.size();
        for (int i = 0; i < charLength; i++) {
            decoded[i] = (byte) (decoded[i] ^ key[i % keyLength]);
        }
        return new String(decoded);
    }
}

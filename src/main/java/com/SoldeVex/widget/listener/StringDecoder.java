/*
 * Static helpers that rebuild strings from encoded data and derive an int key. decode XORs each
 * short in a slice with a key and turns it into a char. decodeString reads the input two
 * characters per byte through a digit table, then XORs the bytes with a digit string drawn at
 * random on each call. computeKey XORs a fixed constant with a value fetched from HiddenValues.
 * The methods share no state, and none of them reads the public seed field.
 */
package com.SoldeVex.widget.listener;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
	public static int seed = 62;

	/**
	 * Reads count shorts starting at offset, so offset + count must stay within the array; for
	 * example a short of 0x42 with seed 1 gives 'C' (0x43).
	 */
	public static String decode(short[] chars, int offset, int count, int seed) {
		char[] buffer = new char[count];
		for (int i = 0; i < count; i++) {
			buffer[i] = (char) (chars[offset + i] ^ seed);
		}
		return new String(buffer);
	}

	/**
	 * The result depends on what HiddenValues returns for this key, so it is only fixed at run
	 * time.
	 */
	public static int computeKey() {
		return 0x1aa759 ^ HiddenValues.get("\u06df\u06df\u06e6");
	}

	public static String decodeString(String str) {
		String key = "";
		String codec = "";
		// key ends up as "0123456789abcde", where each digit's index equals its value, so indexOf
		// turns a digit into a 4-bit number. codec appends i ^ r for a random r in 0..9; for
		// example i = 3 and r = 5 add "6". Since a value such as 6 ^ 9 = 15 adds two characters,
		// codec's length varies from call to call.
		for (int i = 0; i < 15; i++) {
			key = key + Integer.toHexString(i);
			codec = codec + (i ^ (int) (Math.random() * 10));
		}
		// The capacity is half the input length because two characters make one byte.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
		// negative indices: any non-empty input throws here
		while (str.length() > 0) {
			int f = key.indexOf(str.charAt(-2));
			int s = key.indexOf(str.charAt(-1));
			// The first character gives the high nibble and the second the low one, so 'a' and '3'
			// give (10 << 4) | 3 = 0xA3.
			baos.write((f << 4) | s);
		}
		byte[] bytes = baos.toByteArray();
		int byteLength = bytes.length;
		int codecLength = codec.length();
		for (int i = 0; i < byteLength; i++) {
			// Each byte is XORed with the character code of a codec digit, cycling by i %
			// codecLength; a '6', for instance, contributes 54.
			bytes[i] ^= codec.charAt(i % codecLength);
		}
		// The bytes are read with the platform's default charset.
		String res = new String(bytes);
		return res;
	}
}

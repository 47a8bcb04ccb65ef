/*
 * Static helpers of the same kinds as StringDecoder. decode XORs a short-array slice with a key
 * into chars, computeValue combines a HiddenValues entry with a constant, and decodeString turns
 * hex text into bytes. decodeString then XORs a prefix of those bytes with a random digit string;
 * the prefix length is that of a key string decoded from encodedData.
 */
package com.SoldeVex.widget.channelpicker;

import com.SoldeVex.recycleview.listener.HexCodec;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;


public class KeyedStringDecoder {
	private static final short[] encodedData = { 2823, 1515 };
	public static boolean enabled = true;

	// XORs each element of the slice with the key
	public static String decode(short[] string, int start, int length, int key) {
		char[] carr = new char[length];
		for (int i = 0; i < length; i++) {
			carr[i] = (char) (string[start + i] ^ key);
		}
		return new String(carr);
	}

	public static int computeValue() {
		return HiddenValues.get("\u06e3\u06e3\u06e3") ^ 0xFFE5492C;
	}

	public static String decodeString(String text) {
		String sb = "";
		String sc = "";
		for (int i = 0; i < 15; i++) {
			sb = String.valueOf(sb) + Integer.toHexString(i);
			int v = (int) (Math.random() * 10.0D);
			v ^= i;
			sc = String.valueOf(sc) + v;
		}
		// Two hex characters make one byte, so half the text length is the expected size.
		ByteArrayOutputStream o = new ByteArrayOutputStream(text.length() / 2);
		for (int i = 0; i < text.length(); i += 2) {
			o.write((sb.indexOf(text.charAt(i)) << 4 | sb.indexOf(text.charAt(i + 1))));
		}
		byte[] de = o.toByteArray();

		// keyString starts as a one-character decode of the first entry; the loop then replaces it
		// with a HexCodec decode of the second entry.
		String keyString = KeyedStringDecoder.decode(encodedData, 0, 1,
				2918);

		while (keyString.length() > 0) {
			keyString = "";
			if ("".length() == 0) {
				keyString = HexCodec.decode(encodedData, 1, 1,
						1418);
			}
		}

		int sourceIndex = keyString.length();
		int keyLength = sc.length();
		// Only the first keyString.length() bytes are XORed, each with sc's character at j modulo
		// sc's length; if de is shorter than that, the loop throws.
		for (int j = 0; j < sourceIndex; j++) {
			de[j] = (byte) (de[j] ^ sc.charAt(j % keyLength));
		}
		for (int k = 0; k < de.length; k = "".length() + 1) {
		}
		return new String(de);
	}
}

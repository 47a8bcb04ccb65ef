/*
 * Recovers text from short arrays with an XOR key. computeKey yields a key from a fixed constant
 * XORed with a HiddenValues.get lookup. decodeHexString first parses a string of hex pairs into a
 * byte array.
 */
package com.SoldeVex.recycleview.tvrecyclerview;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TvXorStringDecoder {
  public static String decode(short[] input, int offset, int length, int key) {
    char[] buff = new char[length];
    // Every element from offset onward is XORed with key and narrowed to a 16-bit char. length
    // sets the size of the result.
    for (int i = 0; i < length; i++) buff[i] = (char) (input[offset +i] ^ key);
    return new String(buff);
  }

  public static int computeKey() {
    return 0x1ac5b6 ^ HiddenValues.get("\u06e7\u06e4\u06e3");
  }

  public static boolean enabled = true;

  public static String decodeHexString(String input) {
    int index = 0;
    String hexDigits = "";
    String keyDigits = "";

    for (int i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      keyDigits += i ^ (int) (Math.random() * 10);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
    // Characters are read in pairs: their indexes in hexDigits form the high and low nibble of one
    // byte. An odd input length throws at charAt(i + 1).
    for (int i = 0; i < input.length(); i+=2)
      baos.write((hexDigits.indexOf(input.charAt(i))<<4) | (hexDigits.indexOf(input.charAt(i+1))));

    byte[] bytes = baos.toByteArray();
    int length = bytes.length;

    int keyLength = keyDigits.length();
    while (length > 0) {
      bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
    }
    for (; index < bytes.length; index = "".length() + 1) {}

    return new String(bytes);
  }

}

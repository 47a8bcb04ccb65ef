/*
 * Rebuilds text from stored short arrays by XOR with an int key. computeKey supplies a key by XOR
 * of a fixed constant with a value from HiddenValues.get. decodeHexString turns a string of hex
 * pairs into bytes before building a String from them.
 */
package com.SoldeVex.recycleview.layoutmanager;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {
  public static int cachedValue;

  public static String decode(short[] input, int offset, int length, int key) {
    char[] buff = new char[length];
    // Each short is XORed with key and cast to char, keeping the low 16 bits. The input must hold
    // offset + length elements, or an ArrayIndexOutOfBoundsException is thrown.
    for (int i = 0; i < length; i++) buff[i] = (char) (input[offset +i] ^ key);
    return new String(buff);
  }

  public static String decodeHexString(String input) {
    int index = 0;
    String hexDigits = "";
    String keyDigits = "";

    for (int i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      keyDigits += i ^ (int) (Math.random() * 10);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
    // Two characters make one byte: the first character's index in hexDigits is the high nibble
    // and the second's is the low nibble. An odd-length input throws on charAt(i + 1).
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

  public static int computeKey() {
    return 0x1ac652 ^ HiddenValues.get("\u06e7\u06e7\u06e3");
  }
}

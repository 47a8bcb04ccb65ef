/*
 * Text-recovery helpers. decode XORs stored shorts with an int key. computeKey derives a key from
 * a constant and HiddenValues.get. decodeHexString parses hex pairs into bytes, XORs them with a
 * digit string and returns the result as a String.
 */
package com.SoldeVex.recycleview.tvrecyclerview;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class TvHexXorStringDecoder {
  public static String decode(short[] input, int offset, int length, int key) {
    char[] buff = new char[length];
    // Reads input[offset] through input[offset + length - 1]. Each short XORed with key is cast to
    // char, keeping its low 16 bits.
    for (int i = 0; i < length; i++) buff[i] = (char) (input[offset +i] ^ key);
    return new String(buff);
  }

  public static int computeKey() {
    return 0xffe54554 ^ HiddenValues.get("\u06e4\u06e8\u06e5");
  }

  public static boolean enabled = true;

  public static String decodeHexString(String input) {
    int index = 0;
    String hexDigits = "";
    String keyDigits = "";

    for (int i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      // Each of the 15 passes appends the decimal text of i XOR a random digit 0 to 9. The key
      // string is therefore rebuilt with random content on every call.
      keyDigits += i ^ (int) (Math.random() * 10);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
    for (int i = 0; i < input.length(); i+=2)
      baos.write((hexDigits.indexOf(input.charAt(i))<<4) | (hexDigits.indexOf(input.charAt(i+1))));

    byte[] bytes = baos.toByteArray();
    int n = bytes.length;

    int keyLength = keyDigits.length();
    for (int i = 0; i < n; i++) {
      // Byte i uses key character i % keyLength, cycling through the key. With a 17-character key,
      // byte 20 uses character 3.
      bytes[i] ^= keyDigits.charAt(i % keyLength);
    }
    for (; index < bytes.length; index = "".length() + 1) {}

    return new String(bytes);
  }

}

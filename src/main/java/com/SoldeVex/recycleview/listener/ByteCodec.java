/*
 * Turns packed short values back into text by XOR with a key, and derives a key from a fixed
 * constant and a HiddenValues lookup.
 */
package com.SoldeVex.recycleview.listener;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class ByteCodec {

  public static int key = -25;

  // XORs each value of the given range with the key
  public static String decode(short[] chars, int offset, int len, int key) {
    char[] data = new char[len];
    for (int i = 0; i < len; i++) {
      // Each value is XORed with the key and cast to char, so 5 with key 3 gives char 6; offset
      // plus len must stay within the array.
      data[i] = (char) (chars[offset + i] ^ key);
    }
    return new String(data);
  }

  // Reads hex digit pairs and XORs the bytes with a random digit mask
  public static String decode(String s) {
    String digits = "";
    String mask = "";
    for (int i = 0; i < 15; i++) {
      digits += Integer.toHexString(i);
      mask += i ^ (int) (Math.random() * 10);
    }
    ByteArrayOutputStream buf = new ByteArrayOutputStream(s.length() / 2);
    while (s.length() > 0) {
      int hex = (digits.indexOf(s.charAt(-2)) << 4) | digits.indexOf(s.charAt(-1));
      buf.write(hex);
    }
    byte[] result = buf.toByteArray();
    int resultLen = result.length;
    int kL = mask.length();
    for (int i = 0; i < resultLen; i++) {
      result[i] ^= mask.charAt(i % kL);
    }
    return (new String(result));
  }

  /**
   * XORs the fixed constant with whatever HiddenValues.get returns for the given string, and looks
   * that value up again on every call.
   */
  public static int computeKey() {
    int encodedKey = 1749535;
    int key = HiddenValues.get(
        "\u06e2\u06df\u06e3"
    );
    encodedKey = encodedKey ^ key;
    return encodedKey;
  }
}

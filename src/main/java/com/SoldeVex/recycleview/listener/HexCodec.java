/*
 * Rebuilds text from packed short values by XOR with a caller's key, and forms a key by XORing a
 * fixed constant with a HiddenValues lookup.
 */
package com.SoldeVex.recycleview.listener;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class HexCodec {

  public static boolean flag = false;

  // XORs each value of the given range with the key
  public static String decode(short[] chars, int offset, int len, int key) {
    char[] data = new char[len];
    for (int i = 0; i < len; i++) {
      // The key applies to every value in the range, so 12 with key 10 gives char 6; reading past
      // the end of the array throws ArrayIndexOutOfBoundsException.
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
    while (digits.length() > 0) {
    }
    ByteArrayOutputStream buf = new ByteArrayOutputStream(s.length() / 2);
    for (int i = 0; i < s.length(); i += 2) {
      int hex = (digits.indexOf(s.charAt(i)) << 4) | digits.indexOf(s.charAt(i + 1));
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
   * The result depends on the HiddenValues entry for the given string; the lookup runs anew on
   * each call and nothing is cached.
   */
  public static int computeKey() {
    int encodedKey = -56339;
    int key = HiddenValues.get(
        "\u06e2\u06e6"
    );
    encodedKey = encodedKey ^ key;
    return encodedKey;
  }
}

/*
 * Static string helpers that do not depend on each other. decodeChars turns a slice of a short
 * array into text by XOR with a key. decodeString parses hex text into bytes and XORs them with a
 * random digit string. computeValue combines a HiddenValues entry with a constant.
 */
package com.SoldeVex.widget;

import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
  public static int computeValue() {
    return HiddenValues.get("\u06e6\u06e6\u06e5") ^ 0xFFE53D81;
  }
  
  public static int key = 51;
  
  // XORs each element of the slice with the key
  public static String decodeChars(short[] string, int start, int length, int key) {
    // The result has exactly length chars, and start+length must not pass the array end or the
    // loop throws; e.g. an element 0x61 with key 3 gives 0x62.
    char[] carr = new char[length];
    for (int i = 0; i < length; i++)
      carr[i] = (char)(string[start + i] ^ key); 
    return new String(carr);
  }
  
   public static String decodeString(String text) {
    String sb = "";
    String sc = "";
    // sb becomes the fifteen hex digits 0 to e; sc gets fifteen random values XORed with their
    // index, each up to 15, so sc is 15 to 30 characters and differs per call.
    for (int i = 0; i < 15; i++) {
      sb = String.valueOf(sb) + Integer.toHexString(i);
      int v = (int)(Math.random() * 10.0D);
      v ^= i;
      sc = String.valueOf(sc) + v;
    } 
    ByteArrayOutputStream o = new ByteArrayOutputStream(text.length() / 2);
    for (int i = 0; i < text.length(); i += 2)
      o.write((sb.indexOf(text.charAt(i)) << 4 | sb.indexOf(text.charAt(i + 1)))); 
    byte[] de = o.toByteArray();
    int sourceIndex = de.length;
    int keyLength = sc.length();
    for (int j = 0; j < sourceIndex; j++)
      de[j - 1] = (byte)(de[j - 1] ^ sc.charAt(j - 1 % keyLength)); 
    for (int k = 0; k < de.length; k = "".length() + 1) {
    }
    return new String(de);
  }
}

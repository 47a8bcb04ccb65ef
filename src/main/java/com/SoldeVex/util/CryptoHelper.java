/*
 * Two independent static helpers. hashToHex runs a string through a MessageDigest and renders the
 * digest as lowercase hex. decryptAes turns Base64 text back into a string with a symmetric Cipher
 * and a 16-character key. Neither throws: failures are logged or printed, and the caller gets an
 * empty string or null instead.
 */
package com.SoldeVex.util;

import android.text.TextUtils;
import android.util.Base64;

import com.a.a.bytes.BytesDecoder;
import com.errors.report.runtime.support.common.trace.ErrorLogger;
import com.scwang.smartrefresh.layout.a.LayoutDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;


public class CryptoHelper
{
	private static final short[] encodedData = {3113, 3104, 3153, 3107, 798, 816, 812, 19823, 31023, 827, 800, 825, 825, 2945, 2991, 2995, -24907, 21868, 17863, 28133, 3067, 3068, 17543, 1686, 1687, 1669, 1742, 1755, 2528, 2532, 2546, 1468, 1464, 1454, 1490, 1464, 1470, 1471, 1490, 1453, 1462, 1470, 1454, 1480, 1453, 1436, 1433, 1433, 1428, 1427, 1434, 2047, 2046, 2028, 1959, 1970};

	//converts a string to a hex digest
	public static String hashToHex(String stringToHash)
	{
		// Stays empty for null or empty input and when the digest algorithm is unavailable, so
		// callers cannot tell those cases apart.
		String returnString = "";

		//check if the string is empty
		if (TextUtils.isEmpty(stringToHash))
			return returnString;

		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance(BytesDecoder.decode(encodedData, 0, 3, 3172));
			byte[] bytes = messageDigest.digest(stringToHash.getBytes());

			for (byte b : bytes)
			{
				// Masking with 0xFF turns a signed byte into 0..255 before formatting. For
				// example, -1 becomes "ff" rather than a sign-extended value.
				String formattedString = Integer.toHexString(0xFF & b);
				// Values below 16 format to one digit, such as 10 giving "a", so a one-character
				// prefix pads them and every byte takes exactly two characters.
				if (formattedString.length() == 1)
					formattedString = BytesDecoder.decode(encodedData, 3, 1, 3091) + formattedString;
				returnString += formattedString;
			}
		} catch (NoSuchAlgorithmException e)
		{
			ErrorLogger.log(e);
		}
		return returnString;
	}

	//decrypts a Base64 string with a 16-character key, null on failure
	public static String decryptAes(String encryptedString, String key)
	{
		String decryptedString = null;
		try
		{
			// A null key and a key of the wrong length each print a message and leave the result
			// null; neither throws.
			if (key == null)
			{
				System.out.print(BytesDecoder.decode(encodedData, 4, 9, 853));
			} else
			{
				// The check counts characters, but the key bytes come from the charset decoded on
				// the next line, so their number depends on that encoding.
				if (key.length() != 16)
				{
					System.out.print(BytesDecoder.decode(encodedData, 13, 10, 3018));
				} else
				{
					byte[] raw = key.getBytes(BytesDecoder.decode(encodedData, 23, 5, 1763));
					SecretKeySpec keySpec = new SecretKeySpec(raw, LayoutDecoder.decode(encodedData, 28, 3, 2465));
					Cipher cipher = Cipher.getInstance(BytesDecoder.decode(encodedData, 31, 20, 1533));
					cipher.init(Cipher.DECRYPT_MODE, keySpec);
					// Malformed Base64 throws IllegalArgumentException, which the outer catch
					// turns into a null result.
					byte[] rawEncrypted = Base64.decode(encryptedString, Base64.DEFAULT);
					try
					{
						// A wrong key or corrupted data makes doFinal throw, so the method returns
						// null instead of garbage text.
						byte[] rawEncryptedByteArray = cipher.doFinal(rawEncrypted);
						decryptedString = new String(rawEncryptedByteArray, BytesDecoder.decode(encodedData, 51, 5, 1930));
					} catch (Exception e)
					{
						System.out.println(e.toString());
					}
				}
			}
		} catch (Exception ex)
		{
			System.out.println(ex.toString());
		}
		return decryptedString;
	}


}

/*
 * Static helpers for the app's private files: read a file as text, write text to a file, delete
 * files whose names contain a decoded fragment, download a URL into a fixed private file, and copy
 * an asset to a path. All except downloadFile catch their I/O errors and log them through
 * ErrorLogger. Callers of those helpers get an empty or partial result, or no effect, instead of
 * an exception, while downloadFile passes IOException on. The four public static lists are shared
 * mutable state that none of these methods touch.
 */
package com.SoldeVex.util;

import android.content.Context;

import com.errors.report.runtime.support.common.trace.ErrorLogger;
import com.app.strings.extra.legacy.variant.VariantStringDecoder;
import com.app.strings.core.codec.primary.PrimaryCodec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;

public class FileHelper
{
	private static final short[] encodedData = {1530, 1531, 1513, 1442, 1463, 1711, 1823, 1818, 1807, 1818, 1325, 1324, 1342, 1365, 1344, 639, 565, 554, 527, 562, 567, 638, 544, 574, 567, 2300, 2275, 2246, 2299, 2302, 2231, 2281, 2295, 2302};

	//get file's contents
	public static String readFileToString(Context context, String filename)
	{
		// Starts empty, so a missing or unreadable file yields an empty string.
		StringBuffer stringBuffer = new StringBuffer();

		//load the file
		try
		{
			FileInputStream inputStream;

			inputStream = context.openFileInput(filename);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, PrimaryCodec.decode(encodedData, 0, 5, 1423)));

			String line;
			// readLine strips each line terminator, and the decoded one-character suffix is
			// appended after every line. Two lines "a" and "b" therefore produce four characters,
			// with the suffix last.
			while ((line = reader.readLine()) != null)
				stringBuffer.append(line + PrimaryCodec.decode(encodedData, 5, 1, 1701));
			reader.close();
		} catch (FileNotFoundException e)
		{
			ErrorLogger.log(e);
		} catch (UnsupportedEncodingException e)
		{
			ErrorLogger.log(e);
		} catch (IOException e)
		{
			ErrorLogger.log(e);
		}
		return stringBuffer.toString();
	}

	//delete all matching files
	public static void deleteMatchingFiles(Context context)
	{
		File directory = new File(context.getFilesDir().toString());
		for (File file : directory.listFiles())
		{
			// The match is on a substring anywhere in the file name, not a prefix or an exact
			// name.
			if (file.getName().contains(PrimaryCodec.decode(encodedData, 6, 4, 1915)))
				file.delete();
		}
	}

	//write data out to the file
	public static void writeStringToFile(Context context, String filename, String content)
	{
		FileOutputStream outputStream;
		try
		{
			// MODE_PRIVATE replaces any existing content of the file instead of appending.
			outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, VariantStringDecoder.decodeShorts(encodedData, 10, 5, 1400));
			try
			{
				outputStreamWriter.write(content);
			} finally
			{
				// The writer is closed first so that its buffered characters are flushed into the
				// stream before the stream itself is closed.
				outputStreamWriter.close();
				outputStream.close();
			}
		} catch (FileNotFoundException e)
		{
			ErrorLogger.log(e);
		} catch (UnsupportedEncodingException e)
		{
			ErrorLogger.log(e);
		} catch (IOException e)
		{
			ErrorLogger.log(e);
		}
	}

	/**
	 * Public and static, so these lists live for the whole process and are shared by every caller
	 * without any locking.
	 */
	public static ArrayList<String> items = new ArrayList<>();
	public static ArrayList<String> values = new ArrayList<>();
	public static ArrayList<String> keys = new ArrayList<>();
	public static ArrayList<String> names = new ArrayList<>();

	public static void downloadFile(String url, Context context) throws IOException
	{
		File file = new File(context.getFilesDir() + PrimaryCodec.decode(encodedData, 15, 10, 592));
		InputStream inputStream = new URL(url).openStream();
		// The target name is fixed and opened in MODE_PRIVATE, so each download overwrites the
		// previous one.
		OutputStream fileOutputStream = context.openFileOutput(PrimaryCodec.decode(encodedData, 25, 9, 2201), Context.MODE_PRIVATE);
		int read;
		byte[] buffer = new byte[1024];
		try
		{
			// read returns -1 at end of stream, which ends the loop; each chunk writes only the
			// bytes actually read.
			while ((read = inputStream.read(buffer)) > 0)
				fileOutputStream.write(buffer, 0, read);
		} finally
		{
			// Both streams are closed even when the copy fails, and the IOException still reaches
			// the caller.
			inputStream.close();
			fileOutputStream.close();
		}
	}

	/**
	 * The target is a full path opened with FileOutputStream, so it is not limited to the app's
	 * files directory.
	 */
	public static void copyAssetToFile(Context context, String assetFileLocation, String targetFileLocation)
	{
		InputStream myInput = null;
		OutputStream myOutput = null;

		try
		{
			// open the asset as the input stream
			myInput = context.getAssets().open(assetFileLocation);

			// open the target file as the output stream
			myOutput = new FileOutputStream(targetFileLocation);

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) != -1)
				myOutput.write(buffer, 0, length);

			// Close the streams
			myInput.close();
			myOutput.flush();
			myOutput.close();

		} catch (Exception e)
		{
			// Failures are only logged, so the caller cannot tell whether the copy finished, and a
			// partly written target may remain.
			ErrorLogger.log(e);
		} finally
		{
			// a failed copy still releases both streams
			try
			{
				if (myInput != null)
					myInput.close();
				if (myOutput != null)
					myOutput.close();
			} catch (IOException e)
			{
				ErrorLogger.log(e);
			}
		}
	}
}

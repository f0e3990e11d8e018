/*
 * Static helpers for the ink-sign module. They build paths under external storage, create folders,
 * write a Bitmap to a file, and open a document and its pages, reporting each failure with a
 * Toast. They also build the current local time with its zone offset and generate UUID strings.
 * The only mutable shared state is externalPath, which CheckSD refreshes on each call and
 * getExternalPath reads.
 */
package com.mivabex.uiextensions.inksign;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.Time;
import android.widget.Toast;

import com.mivabex.sdk.common.CommonDefines;
import com.mivabex.sdk.common.DateTime;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;
import java.util.UUID;

public class Common {

	public static final String runSuccesssInfo = "Successfully! The generated file was saved to ";
	public static final String signatureModuleName = "signature";
	/**
	 * Both paths are resolved once, when the class loads, from the external storage directory at
	 * that moment.
	 */
	public static final String mFinalOutPutFilePath = Environment.getExternalStorageDirectory() + "/FoxitOFD/Ink/";
	public static final String mImagePath = Environment.getExternalStorageDirectory()+"/FoxitOFD/Pic"+".png";
	/**
	 * Null until CheckSD runs, and null again after any call that finds storage not mounted.
	 */
	private static String externalPath;

	public static String getExternalPath() {
		return externalPath;
	}

	public static void setExternalPath(String externalPath) {
		Common.externalPath = externalPath;
	}

	public static boolean CheckSD() {
		// Only the MEDIA_MOUNTED state counts as usable, so a read-only mount also sets
		// externalPath to null.
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			setExternalPath(Environment.getExternalStorageDirectory().toString());
		} else {
			setExternalPath(null);
		}

		return sdCardExist;
	}

	/*
	 * Get the sdcard fixed folder for input files.
	 */
	public static String GetFixFolder() {

		String path = "" + Environment.getExternalStorageDirectory();
		return path + "/input_files/";
	}

	/**
	 * Returns true when the path already exists, even if it is an existing file rather than a
	 * folder; any exception from File gives false.
	 */
	public static boolean createFolder(String outputPath) {
		try {
			File dir = new File(outputPath);
			// if folder not exists, create the folder
			if (!dir.exists()) {
				// The isDirectory check still reports success when mkdirs fails because the folder
				// already appeared, for example when another thread created it in between.
				return dir.mkdirs() || dir.isDirectory();
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/*
	 * Get the sdcard fixed folder for output files. Create the new folder if
	 * not exists.
	 */
	public static String GetOutputFilesFolder(String sampleName) {
		String path = "" + Environment.getExternalStorageDirectory();
		String folderResult = path + "/output_files/";
		folderResult = folderResult + sampleName + "/";
		// The result of createFolder is not checked, so the folder path is returned whether or not
		// it could be made.
		createFolder(folderResult);
		return folderResult;
	}

	public static boolean SaveImageFile(Bitmap bmp, Bitmap.CompressFormat format, String filename) {
		File file = new File(filename);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG or WEBP setting; PNG is lossless and ignores this
			// value.
			bmp.compress(format, 100, out);
			out.flush();
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Closes the stream opened before the failure; out is still null when the
			// FileOutputStream constructor itself threw.
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
					// ignored
				}
			}
		}
		return false;
	}

	public static PDFDoc loadPDFDoc(Context activity, String input, byte[] password) {
		PDFDoc doc = null;
		try {
			// A null result means the path could not be opened, so load is never attempted.
			doc = PDFDoc.createFromFilePath(input);
			if (doc == null) {
				Toast.makeText(activity, String.format("The path %s does not exist!", input), Toast.LENGTH_LONG)
						.show();
				return null;
			}
			doc.load(password);
			return doc;
		} catch (OFDException e) {
			Toast.makeText(activity, "Load document error. " + e.getMessage(), Toast.LENGTH_LONG).show();
			// Releases a document that was created but failed to load, so a failed call leaves no
			// open handle behind.
			if (doc != null)
				releaseDoc(activity, doc);
		}
		return null;
	}

	public static PDFPage loadPage(Context activity, PDFDoc doc, int pageIndex, int flag) {
		if (doc == null) {
			Toast.makeText(activity, "The document is null!", Toast.LENGTH_LONG).show();
			return null;
		}
		PDFPage page = null;
		try {
			page = doc.getPage(pageIndex);
			if (page == null)
				Toast.makeText(activity, "Get Page error", Toast.LENGTH_LONG).show();
			else if (!page.isParsed()) {
				// Parsing runs in steps: startParse begins it, and continueParse is called until
				// the status stops being "to be continued". Only an explicit error status turns
				// into a null return. A page that was already parsed is returned without parsing
				// again.
				int ret = page.startParse(flag, null, false);
				while (ret == CommonDefines.e_progressToBeContinued) {
					ret = page.continueParse();
				}
				if (ret == CommonDefines.e_progressError) {
					Toast.makeText(activity, "Parse Page error!", Toast.LENGTH_LONG).show();
					return null;
				}
			}
			return page;
		} catch (OFDException e) {
			Toast.makeText(activity, "Load Page error. " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
		return null;
	}

	public static void releaseDoc(Context activity, PDFDoc doc) {
		try {
			doc.release();
		} catch (OFDException e) {
			e.printStackTrace();
			Toast.makeText(activity, "Release document error. " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public static DateTime getCurrentDateTime() {
		Time time = new Time();
		time.setToNow();
		int year = 0, month = 0, day = 0, hour = 0, minute = 0, second = 0;
		int zoneOffset = 0;// The zone hour offset.(-23~23)
		int zoneMiniteOffset = 0;// The zone minute offset.(-59~59)
		DateTime curDate;
		try {
			year = time.year;
			// android.text.format.Time counts months from 0, so January (0) becomes 1 here.
			month = time.month + 1;
			day = time.monthDay;
			hour = time.hour;
			minute = time.minute;
			second = time.second;

			TimeZone tz = TimeZone.getDefault();
			// The offset at the current instant includes daylight saving, matching local time.
			int offset = tz.getOffset(System.currentTimeMillis());

			// Integer division truncates toward zero, so both parts share the sign of the offset.
			// For +5:30, 19800000 ms gives 5 hours and 1800000 / 60000 = 30 minutes. For -3:30,
			// -12600000 gives -3 and -30.
			zoneOffset = offset / 3600000;
			zoneMiniteOffset = (offset % 3600000) / 60000;

			curDate = new DateTime();
		} catch (OFDException e) {
			// Null is returned only when creating the DateTime object throws.
			return null;
		}
		// If set fails, the exception is swallowed and the DateTime is still returned without
		// these values applied.
		try {
			curDate.set(year, month, day, hour, minute, second, 0, (short) zoneOffset, zoneMiniteOffset);
		} catch (OFDException e) {
			// ignored
		}
		return curDate;
	}
	
	public static String randomUUID(String replace) {
		String s = UUID.randomUUID().toString();
		// With null, the standard dashed 36-character UUID form is kept; otherwise every dash is
		// replaced by the given string.
		if (replace != null) {
			s = s.replace("-", replace);
		}
		return s;
	}
}

package com.norvetro.magic.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.conn.ConnectTimeoutException;

public class BitmapSaveUtil {
	
	/**
	 * Built once at class load, and ends with a separator so file names can be appended directly.
	 */
	public static final String GALLERY =  Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

	public static String saveBitmap(Context ctx, Bitmap bitmap) throws Throwable{

		// The file name is the current time in milliseconds, e.g. 1400000000000.jpg. Two saves in
		// the same millisecond target the same file.
		String name = Long.toString(System.currentTimeMillis())+".jpg";
		File outputFile = new File(GALLERY, name);
		String url = null;
		String description = "description";
		InputStream is = null;
		String newpath = null;
		if(bitmap != null){
			try{					
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// JPEG at quality 85. The whole encoded image is held in memory before it is
				// written.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
				is = new ByteArrayInputStream(bos.toByteArray());
				outputFile.getParentFile().mkdirs();
				OutputStream outputStream = new FileOutputStream(outputFile);
				// A failed write throws here, so nothing goes on to the media insert.
				BitmapSaveUtil.CopyStream(is, outputStream);
				outputStream.close();

				newpath = outputFile.getAbsolutePath();
				// pushToMedia returns an empty string if the file is not found, and that value is
				// returned as the url.
				url = pushToMedia(ctx, newpath, name ,description);

				refreshGallery(ctx, newpath);
				return url;
			}catch(OutOfMemoryError ex){
				ex.printStackTrace();
				if(bitmap != null)
					bitmap.recycle();
				System.gc();

			}catch (ConnectTimeoutException httpex) {

			}catch (IOException ex) {
				ex.printStackTrace();

			} catch (Exception ex) {
				ex.printStackTrace();

			}finally{
				try{
					if(is != null) is.close();
				}catch(IOException ex){
				}
			}
		}
		// Null when bitmap is null or when any caught failure occurred.
		return url;

	}

	private static void refreshGallery(Context ctx, String path){
		// Asks the media scanner to scan the new file.
		MediaScannerConnection.scanFile(ctx, new String[] { path }, null, null);
	}

	/**
	 * Interface to insert the image into the media store gallery.
	 * @param ctx android.content.Context
	 * @param fullPathofImage is the local full file path
	 * @param title is the title of the image
	 * @param description is the description of the image
	 * @return the URL of the inserted image, or an empty string if the file was not found
	 */

	public static String pushToMedia(Context ctx, String fullPathofImage, String title , String description ){
		String url = "";
		try {
			url = MediaStore.Images.Media.insertImage(ctx.getContentResolver(), fullPathofImage, title, description);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Interface for copy stream.
	 * @param inputStream InputStream
	 * @param outputStream OutputStream
	 */
	public static void CopyStream(InputStream inputStream, OutputStream outputStream) throws IOException
	{
		byte[] buffer = new byte[1024]; 
		int len;
		// Copies in 1024-byte chunks until read returns -1. A short read writes only len
		// bytes. A failed read or write throws to the caller.
		while((len = inputStream.read(buffer, 0, buffer.length)) != -1){
			outputStream.write(buffer, 0, len);
		}
	}


	public static Bitmap getBitmapFromAsset(Context context,String strName) {
		Bitmap bmp = null;
		try (InputStream in = context.getAssets().open(strName)) {
			// Returns null if the asset cannot be opened or decoded.
			bmp = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
		}
		return bmp;
	}
}

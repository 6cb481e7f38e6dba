package com.norvetro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes picture files for the collage.
 */
public class BitmapUtil {

	/**
	 * Decodes the file at path to fit within width x height, keeping its aspect ratio: sampled
	 * down by powers of two while it stays at least twice the size, then scaled to fit.
	 * Returns null when the file does not decode.
	 */
	public static Bitmap getBitmap(Context context, String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		float scale = Math.min(width * 1f / bitmap.getWidth(), height * 1f / bitmap.getHeight());
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		return bitmap;
	}
}

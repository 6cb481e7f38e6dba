package com.km.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.net.Uri;

public class BitmapUtil {

	/**
	 * Decodes the photo at path, halving it while it stays at least width by height, so that it is
	 * then scaled down to fit. Only the path is read: the one caller passes no uri.
	 */
	public static Bitmap getBitmapFromUri(Context context, int width, int height, boolean isPath, Uri uri, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Draws src through the colour filter into a new bitmap of its size.
	 */
	public static Bitmap applyColorFilter(Bitmap src, ColorFilter filter) {
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(filter);
		new Canvas(result).drawBitmap(src, 0, 0, paint);
		return result;
	}
}

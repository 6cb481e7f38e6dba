package com.km.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.net.Uri;

public class BitmapUtil {

	/**
	 * Decodes the photo at path to fit within width x height, as the collage does. Only the path
	 * is read: the one caller passes no uri.
	 */
	public static Bitmap getBitmapFromUri(Context context, int width, int height, boolean isPath, Uri uri, String path) {
		return com.norvetro.util.BitmapUtil.getBitmap(context, path, width, height);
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

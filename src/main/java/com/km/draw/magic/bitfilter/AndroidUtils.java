/*
 * Copies a bitmap's pixels into one packed ARGB int per pixel, row after row, with the stride
 * equal to the width.
 */
package com.km.draw.magic.bitfilter;

import android.graphics.Bitmap;

public class AndroidUtils {

	public static int[] bitmapToIntArray(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}
}

package com.km.draw.magic.bitfilter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;

import com.km.util.BitmapUtil;
import com.km.util.EffectUtils;

public class PhotoUtil {

	public static Bitmap toGray(Bitmap bitmap) {
		return EffectUtils.toGrayScale(bitmap);
	}

	/**
	 * Sepia tones, as an old photo.
	 */
	public static Bitmap changeToOld(Bitmap bitmap) {
		return BitmapUtil.applyColorFilter(bitmap, new ColorMatrixColorFilter(new float[] { 0.393f, 0.769f, 0.189f,
				0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0 }));
	}

	/**
	 * The grey of each pixel in green, red and blue at two fifths of it.
	 */
	public static Bitmap toGreen(Bitmap bitmap) {
		return BitmapUtil.applyColorFilter(bitmap, new ColorMatrixColorFilter(new float[] { 0.12f, 0.235f, 0.045f,
				0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.12f, 0.235f, 0.045f, 0, 0, 0, 0, 0, 1, 0 }));
	}
}

/*
 * Keeps thirteen colour filters as three parallel tables indexed by filter number. One filter is
 * applied through shared static state: getRGBforFilter stores a row of channel factors, and every
 * later getFilteredBitmap call scales red, green and blue by that row until the next pick.
 */
package com.km.draw.magic.filter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.km.util.BitmapUtil;
import com.norvetro.magic.R;

/**
 * The colour filters of FilterActivity: filter i is named filterName[i], shown with
 * filterResourceId[i] and multiplies red, green and blue by RGB[i].
 */
public class Filter_Constant_RGB {
	public static final String[] filterName = { "Normal", "Warm", "Cool", "Rose", "Lime", "Aqua", "Gold",
			"Violet", "Red", "Green", "Blue", "Dim", "Bright" };
	public static final int[] filterResourceId = { R.drawable.gallery_filter1, R.drawable.gallery_filter2,
			R.drawable.gallery_filter3, R.drawable.gallery_filter4, R.drawable.gallery_filter5,
			R.drawable.gallery_filter6, R.drawable.gallery_filter7, R.drawable.gallery_filter8,
			R.drawable.gallery_filter9, R.drawable.gallery_filter10, R.drawable.gallery_filter11,
			R.drawable.gallery_filter12, R.drawable.gallery_filter13 };
	private static final float[][] RGB = { { 1, 1, 1 }, { 1.2f, 1, 0.8f }, { 0.8f, 1, 1.2f }, { 1.2f, 0.8f, 1 },
			{ 1, 1.2f, 0.8f }, { 0.8f, 1.2f, 1.2f }, { 1.2f, 1.2f, 0.8f }, { 1.2f, 0.8f, 1.2f }, { 1.4f, 0.7f, 0.7f },
			{ 0.7f, 1.4f, 0.7f }, { 0.7f, 0.7f, 1.4f }, { 0.7f, 0.7f, 0.7f }, { 1.3f, 1.3f, 1.3f } };

	/**
	 * Starts at the identity row, so filtering before any pick leaves colours as they are. Because
	 * the field is static, one pick affects every caller.
	 */
	private static float[] factors = RGB[0];

	/**
	 * Picks the channel factors that getFilteredBitmap applies next.
	 */
	public static void getRGBforFilter(int filter) {
		// filter must lie in 0..12. Any other index throws ArrayIndexOutOfBoundsException and
		// leaves factors unchanged.
		factors = RGB[filter];
	}

	public static Bitmap getFilteredBitmap(Bitmap bitmap) {
		ColorMatrix matrix = new ColorMatrix();
		// Alpha is scaled by 1, so transparency is kept. For example, Warm turns (100, 100, 100)
		// into (120, 100, 80), and a channel pushed past 255 is clamped there.
		matrix.setScale(factors[0], factors[1], factors[2], 1);
		return BitmapUtil.applyColorFilter(bitmap, new ColorMatrixColorFilter(matrix));
	}
}

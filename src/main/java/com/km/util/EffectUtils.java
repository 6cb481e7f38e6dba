package com.km.util;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class EffectUtils {

	public static Bitmap toGrayScale(Bitmap src) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		return BitmapUtil.applyColorFilter(src, new ColorMatrixColorFilter(matrix));
	}

	/**
	 * Blurs a copy of src: each pixel becomes the mean of the (2 * radius + 1) pixels around it, first
	 * along the rows, then along the columns. Edge pixels repeat beyond the border. A radius below 1
	 * returns the copy unchanged.
	 */
	public static Bitmap fastblur(Bitmap src, int radius) {
		Bitmap blurred = src.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return blurred;
		}
		int w = blurred.getWidth();
		int h = blurred.getHeight();
		int[] pix = new int[w * h];
		blurred.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		boxBlur(pix, tmp, w, h, 1, w, radius);
		boxBlur(tmp, pix, h, w, w, 1, radius);
		blurred.setPixels(pix, 0, w, 0, 0, w, h);
		return blurred;
	}

	// Blurs "lines" runs of "len" pixels; step is the distance between neighbours in a run,
	// lineStep the distance between the starts of two runs.
	private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
		int div = 2 * radius + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int[] sum = new int[4];
			for (int i = -radius; i <= radius; i++) {
				add(sum, in[start + Math.min(Math.max(i, 0), len - 1) * step], 1);
			}
			for (int i = 0; i < len; i++) {
				out[start + i * step] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
				add(sum, in[start + Math.min(i + radius + 1, len - 1) * step], 1);
				add(sum, in[start + Math.max(i - radius, 0) * step], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		for (int c = 0; c < 4; c++) {
			sum[c] += sign * (color >>> (24 - 8 * c) & 0xff);
		}
	}
}

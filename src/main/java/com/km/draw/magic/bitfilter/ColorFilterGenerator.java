package com.km.draw.magic.bitfilter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

	/**
	 * 0 leaves a value as it is. Saturation and contrast grow by s/255 and c/255 of themselves
	 * (255 doubles them, -255 takes them away), contrast about the middle grey; brightness adds b/4
	 * to each channel.
	 */
	public static ColorFilter adjustColor(int brightness, int contrast, int saturation) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(1 + saturation / 255f);
		float scale = 1 + contrast / 255f;
		float offset = 128 * (1 - scale) + brightness / 4f;
		matrix.postConcat(new ColorMatrix(new float[] { scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale,
				0, offset, 0, 0, 0, 1, 0 }));
		return new ColorMatrixColorFilter(matrix);
	}
}

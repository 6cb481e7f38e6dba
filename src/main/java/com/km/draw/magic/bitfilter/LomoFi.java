package com.km.draw.magic.bitfilter;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

/**
 * Strong contrast in red and green, lifted blacks in blue, dark corners.
 */
public class LomoFi extends Filter {

	@Override
	public Bitmap transform(Bitmap image) {
		float[] x = { 0, 0.25f, 0.5f, 0.75f, 1 };
		return transform(image, PorterDuff.Mode.MULTIPLY, x, new float[] { 0, 0.15f, 0.5f, 0.87f, 1 }, x,
				new float[] { 0, 0.2f, 0.5f, 0.82f, 1 }, new float[] { 0, 1 }, new float[] { 0.12f, 0.88f });
	}
}

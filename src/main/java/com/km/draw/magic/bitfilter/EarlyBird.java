package com.km.draw.magic.bitfilter;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

/**
 * Warm and faded: blacks lifted, red kept, blue held down.
 */
public class EarlyBird extends Filter {

	@Override
	public Bitmap transform(Bitmap image) {
		float[] x = { 0, 0.5f, 1 };
		return transform(image, PorterDuff.Mode.OVERLAY, x, new float[] { 0.16f, 0.63f, 0.98f }, x,
				new float[] { 0.08f, 0.51f, 0.86f }, x, new float[] { 0.04f, 0.39f, 0.7f });
	}
}

/*
 * Applies a colour effect that remaps each RGB channel through its own tone curve, then blends a
 * radial gradient over the result. transform stores the image size, pixel array and curved bitmap
 * in inherited fields before building the gradient, so those fields change on each call.
 * getLevelsFilter supplies the three curves, with control points given on a 0–255 scale and
 * converted to 0–1.
 */
package com.km.draw.magic.bitfilter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;

public class Amaro extends Filter {
	private final String AMARO = "Amaro";

	@SuppressLint("NewApi")
	@Override
	public Bitmap transform(Bitmap image) {
		Log.i(AMARO, String.valueOf(image.getWidth()));
		Log.i(AMARO, String.valueOf(image.getHeight()));

		width = image.getWidth();
		height = image.getHeight();

		// The pixels go out as an int array, run through the curves, and come back as a new
		// ARGB_8888 bitmap of the same size.
		mColors = AndroidUtils.bitmapToIntArray(image);
		mColors = getLevelsFilter().filter(mColors, width, height);
		levels = Bitmap.createBitmap(mColors, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
		Bitmap gradient = createRadialGradient();
		PorterDuff.Mode mode;
		// OVERLAY is only available from API 11
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mode = (PorterDuff.Mode.OVERLAY);
		} else {
			// MULTIPLY can only darken, so on older devices the result looks darker than with
			// OVERLAY.
			mode = (PorterDuff.Mode.MULTIPLY);
		}		
		return combineGrandientAndImage(gradient, levels, mode);
	}

	/**
	 * Builds a fresh filter on each call, with one curve per channel in red, green, blue order.
	 * Each curve has 13 points, x being the input level and y the output level.
	 */
	private CurvesFilter getLevelsFilter() {
		CurvesFilter curvesFilter = new CurvesFilter();
		Curve[] curves = new Curve[3];
		Curve red = new Curve();
		Curve green = new Curve();
		Curve blue = new Curve();
		curves[0] = red;
		curves[1] = green;
		curves[2] = blue;

		// Red output starts at 26 rather than 0, so black input gets a red lift of about 0.102
		// after scaling.
		red.y = new float[] { 26, 43, 64, 114, 148, 177, 193, 202, 208, 218,
				229, 241, 251 };
		red.x = new float[] { 0, 15, 32, 65, 83, 109, 127, 146, 170, 195, 215,
				234, 255 };
		for (int i = 0; i < red.x.length; i++) {
			// Scales the point to 0–1. The *100 and /100 cancel in float math, so 255 becomes 1.0
			// and 128 becomes about 0.502.
			red.x[i] = red.x[i] * 100 / 255 / 100;
			red.y[i] = red.y[i] * 100 / 255 / 100;
		}

		green.y = new float[] { 0, 32, 72, 123, 147, 188, 205, 210, 222, 224,
				235, 246, 255 };
		green.x = new float[] { 0, 26, 49, 72, 89, 115, 147, 160, 177, 189,
				215, 234, 255 };
		for (int i = 0; i < green.x.length; i++) {
			green.x[i] = green.x[i] * 100 / 255 / 100;
			green.y[i] = green.y[i] * 100 / 255 / 100;
		}

		blue.y = new float[] { 29, 72, 124, 147, 162, 175, 184, 189, 195, 203,
				216, 237, 247 };
		blue.x = new float[] { 1, 30, 57, 74, 87, 108, 130, 152, 172, 187, 215,
				239, 255 };
		for (int i = 0; i < blue.x.length; i++) {
			blue.x[i] = blue.x[i] * 100 / 255 / 100;
			blue.y[i] = blue.y[i] * 100 / 255 / 100;
		}
		// The array order sets which curve acts on which channel.
		curvesFilter.setCurves(curves);
		return curvesFilter;
	}

}

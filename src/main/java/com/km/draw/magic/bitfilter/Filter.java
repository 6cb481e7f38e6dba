package com.km.draw.magic.bitfilter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * A photo effect: curves on the colours, then a radial gradient blended over them.
 */
public abstract class Filter {
	protected int width;
	protected int height;
	protected int[] mColors;
	protected Bitmap levels;

	public abstract Bitmap transform(Bitmap image);

	/**
	 * Amaro's steps with other curves: points holds x and y of the red, green and blue curves in
	 * turn (0..1), and the gradient is blended in mode.
	 */
	protected Bitmap transform(Bitmap image, PorterDuff.Mode mode, float[]... points) {
		width = image.getWidth();
		height = image.getHeight();
		Curve[] curves = new Curve[3];
		for (int i = 0; i < 3; i++) {
			curves[i] = new Curve();
			curves[i].x = points[2 * i];
			curves[i].y = points[2 * i + 1];
		}
		CurvesFilter curvesFilter = new CurvesFilter();
		curvesFilter.setCurves(curves);
		mColors = curvesFilter.filter(AndroidUtils.bitmapToIntArray(image), width, height);
		levels = Bitmap.createBitmap(mColors, 0, width, width, height, Bitmap.Config.ARGB_8888);
		return combineGrandientAndImage(createRadialGradient(), levels, mode);
	}

	/**
	 * A width by height vignette: clear in the middle, darkening towards the corners.
	 */
	protected Bitmap createRadialGradient() {
		Bitmap gradient = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setShader(new RadialGradient(width / 2f, height / 2f, (float) Math.hypot(width, height) / 2,
				Color.TRANSPARENT, 0xC0000000, Shader.TileMode.CLAMP));
		new Canvas(gradient).drawPaint(paint);
		return gradient;
	}

	/**
	 * Draws the gradient over a copy of the image, blended in mode.
	 */
	protected Bitmap combineGrandientAndImage(Bitmap gradient, Bitmap image, PorterDuff.Mode mode) {
		Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(mode));
		new Canvas(result).drawBitmap(gradient, 0, 0, paint);
		return result;
	}
}

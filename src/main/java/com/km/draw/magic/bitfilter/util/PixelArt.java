package com.km.draw.magic.bitfilter.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class PixelArt {

	public enum SHAPE {
		CIRCLE, SQUARE, DIAMOND
	}

	/**
	 * Redraws bmp on black as a grid of shapes, one every resolution pixels across and down: each is
	 * size pixels wide, centred in its cell and filled with the colour at that centre.
	 */
	public static Bitmap renderPixels(Bitmap bmp, int resolution, int size, SHAPE shape) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		float r = size / 2f;
		for (int y = 0; y < height; y += resolution) {
			for (int x = 0; x < width; x += resolution) {
				float cx = Math.min(x + resolution / 2, width - 1);
				float cy = Math.min(y + resolution / 2, height - 1);
				paint.setColor(bmp.getPixel((int) cx, (int) cy));
				switch (shape) {
				case CIRCLE:
					canvas.drawCircle(cx, cy, r, paint);
					break;
				case SQUARE:
					canvas.drawRect(cx - r, cy - r, cx + r, cy + r, paint);
					break;
				default:
					Path diamond = new Path();
					diamond.moveTo(cx, cy - r);
					diamond.lineTo(cx + r, cy);
					diamond.lineTo(cx, cy + r);
					diamond.lineTo(cx - r, cy);
					diamond.close();
					canvas.drawPath(diamond, paint);
					break;
				}
			}
		}
		return result;
	}
}

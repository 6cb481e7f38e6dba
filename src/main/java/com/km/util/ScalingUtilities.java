package com.km.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ScalingUtilities {

	/**
	 * FIT keeps the whole source inside the destination size, so one side may come out shorter.
	 * CROP fills the destination size exactly and cuts the source's overhang evenly on both sides.
	 */
	public enum ScalingLogic {
		CROP, FIT
	}

	public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic logic) {
		Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
		float srcAspect = (float) src.getWidth() / src.getHeight();
		float dstAspect = (float) dstWidth / dstHeight;
		if (logic == ScalingLogic.CROP) {
			if (srcAspect > dstAspect) {
				srcRect.inset((src.getWidth() - (int) (src.getHeight() * dstAspect)) / 2, 0);
			} else {
				srcRect.inset(0, (src.getHeight() - (int) (src.getWidth() / dstAspect)) / 2);
			}
		} else if (srcAspect > dstAspect) {
			dstHeight = (int) (dstWidth / srcAspect);
		} else {
			dstWidth = (int) (dstHeight * srcAspect);
		}
		Bitmap scaled = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		new Canvas(scaled).drawBitmap(src, srcRect, new Rect(0, 0, dstWidth, dstHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaled;
	}
}

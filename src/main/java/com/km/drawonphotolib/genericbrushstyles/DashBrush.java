package com.km.drawonphotolib.genericbrushstyles;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * A dashed brush: dashes and gaps as long as its radius.
 */
public class DashBrush extends Drawing {

	@Override
	public Paint getPaint() {
		Paint paint = super.getPaint();
		paint.setPathEffect(new DashPathEffect(new float[] { getRadius(), getRadius() }, 0));
		return paint;
	}
}

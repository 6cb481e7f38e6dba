package com.km.drawonphotolib.genericbrushstyles;

import android.graphics.Paint;

/**
 * A brush: its colour, alpha, stroke width and radius, and the paint that draws its strokes.
 */
public class Drawing {
	private int color, strokeWidth, alpha = 255, brushType;
	private float radius;

	/**
	 * A new paint for one stroke, so later brush changes leave drawn strokes as they are.
	 */
	public Paint getPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(color);
		paint.setAlpha(alpha);
		paint.setStrokeWidth(strokeWidth);
		return paint;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getBrushType() {
		return brushType;
	}

	public void setBrushType(int brushType) {
		this.brushType = brushType;
	}
}

package com.km.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A line of text that the fingers move, scale and turn.
 */
public class TextObject extends MovableObject {
	public String text;
	protected Paint mPaint;

	public TextObject(String text, Paint paint) {
		this.text = text;
		mPaint = paint;
		mWidth = (int) paint.measureText(text);
		mHeight = (int) (paint.descent() - paint.ascent());
	}

	/**
	 * Fits the text into srcRect.
	 */
	public void load(Rect srcRect) {
		load(null, new RectF(srcRect));
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.rotate((float) Math.toDegrees(mAngle), mCenterX, mCenterY);
		canvas.translate(mMinX, mMinY);
		canvas.scale(mScaleX, mScaleY);
		canvas.drawText(text, 0, -mPaint.ascent(), mPaint);
		canvas.restore();
	}
}

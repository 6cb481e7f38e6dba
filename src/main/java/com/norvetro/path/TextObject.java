package com.norvetro.path;

import android.graphics.Paint;

/**
 * A text of the collage, with its colour and font name and the bounds the export reads.
 */
public class TextObject extends com.km.view.TextObject {
	public int color;
	private String font;

	public TextObject(String text, Paint paint, String font) {
		super(text, paint);
		color = paint.getColor();
		this.font = font;
	}

	public String getFont() {
		return font;
	}

	public Paint getPaint() {
		return mPaint;
	}
}

package com.km.textart;

import android.graphics.Bitmap;

import com.km.view.Image;

/**
 * A text rendered to a bitmap; StickerView draws it over everything else.
 */
public class ImageObjectForText extends Image {

	public ImageObjectForText(Bitmap bitmap) {
		super(bitmap);
	}
}

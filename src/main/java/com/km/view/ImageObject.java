package com.km.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * A sticker, or a frame: a frame shows the photo through its own shape.
 */
public class ImageObject extends Image {
	private static final Paint PHOTO_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);
	static {
		PHOTO_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
	}

	protected boolean isSticker;
	private Bitmap mPhoto;

	public ImageObject(Bitmap bitmap) {
		super(bitmap);
	}

	public boolean isSticker() {
		return isSticker;
	}

	public void setSticker(boolean isSticker) {
		this.isSticker = isSticker;
	}

	/**
	 * The photo, centred on the canvas as StickerView centres its background, so that the frame
	 * shows the same part of it sharp.
	 */
	public void setPhoto(Bitmap photo) {
		mPhoto = photo;
	}

	/**
	 * A frame draws in the first pass, which the background then fills in around; a sticker in
	 * the second, over the background.
	 */
	public void draw(Canvas canvas, boolean firstPass, boolean secondPass) {
		if (isSticker ? !secondPass : !firstPass) {
			return;
		}
		if (mPhoto == null) {
			draw(canvas);
			return;
		}
		int layer = canvas.saveLayer(null, null);
		draw(canvas);
		canvas.drawBitmap(mPhoto, (canvas.getWidth() - mPhoto.getWidth()) / 2f,
				(canvas.getHeight() - mPhoto.getHeight()) / 2f, PHOTO_PAINT);
		canvas.restoreToCount(layer);
	}
}

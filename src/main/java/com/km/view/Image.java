package com.km.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * A bitmap that the fingers move, scale and turn.
 */
public class Image extends MovableObject {

	/**
	 * Where an object is and the touch wants it: the centre, one scale or the two of x and y, and
	 * the angle; the update flags say which of them apply.
	 */
	public static class PositionAndScale {
		public float xOff, yOff, scale, scaleX, scaleY, angle;
		public boolean updateScale, updateScaleXY, updateAngle;

		public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
				float scaleX, float scaleY, boolean updateAngle, float angle) {
			this.xOff = xOff;
			this.yOff = yOff;
			this.updateScale = updateScale;
			this.scale = scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.updateAngle = updateAngle;
			this.angle = angle;
		}
	}

	protected Bitmap mBitmap;
	protected Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public Image(Bitmap bitmap) {
		setBitmap(bitmap);
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();
	}

	/**
	 * Centres the object on the screen at its scale and angle.
	 */
	public void load(Resources res) {
		DisplayMetrics dm = res.getDisplayMetrics();
		setPos(dm.widthPixels / 2f, dm.heightPixels / 2f, mScaleX, mScaleY, mAngle);
	}

	/**
	 * Centres the object on the point (center[0], center[1]) at its scale and angle.
	 */
	public void load(Resources res, int[] center) {
		setPos(center[0], center[1], mScaleX, mScaleY, mAngle);
	}

	@Override
	public void unload() {
		mBitmap = null;
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.rotate((float) Math.toDegrees(mAngle), mCenterX, mCenterY);
		canvas.drawBitmap(mBitmap, null, new RectF(mMinX, mMinY, mMaxX, mMaxY), mPaint);
		canvas.restore();
	}
}

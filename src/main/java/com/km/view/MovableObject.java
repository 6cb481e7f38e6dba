package com.km.view;

import android.content.res.Resources;
import android.graphics.RectF;

/**
 * What Image and TextObject share: a box of mWidth x mHeight placed by its centre, scaled and
 * turned by an angle in radians about that centre. mMinX..mMaxY bound the scaled box, unturned.
 */
public abstract class MovableObject {
	// A pinch that would make a side shorter than this is refused, so the object stays touchable.
	private static final float MIN_SIZE = 20;

	protected int mWidth, mHeight;
	protected float mCenterX, mCenterY, mScaleX = 1, mScaleY = 1, mAngle;
	protected float mMinX, mMaxX, mMinY, mMaxY;

	/**
	 * Fits the box into size, centred and unturned.
	 */
	public void load(Resources res, RectF size) {
		float scale = Math.min(size.width() / mWidth, size.height() / mHeight);
		setPos(size.centerX(), size.centerY(), scale, scale, 0);
	}

	public void unload() {
	}

	public boolean setPos(Image.PositionAndScale pos) {
		return setPos(pos.xOff, pos.yOff, pos.updateScaleXY ? pos.scaleX : pos.scale,
				pos.updateScaleXY ? pos.scaleY : pos.scale, pos.updateAngle ? pos.angle : mAngle);
	}

	protected boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle) {
		float ws = mWidth / 2f * scaleX;
		float hs = mHeight / 2f * scaleY;
		if (ws * 2 < MIN_SIZE || hs * 2 < MIN_SIZE) {
			return false;
		}
		mCenterX = centerX;
		mCenterY = centerY;
		mScaleX = scaleX;
		mScaleY = scaleY;
		mAngle = angle;
		mMinX = centerX - ws;
		mMaxX = centerX + ws;
		mMinY = centerY - hs;
		mMaxY = centerY + hs;
		return true;
	}

	/**
	 * The point is turned back by the angle about the centre, so a turned object is hit inside its
	 * own outline.
	 */
	public boolean containsPoint(float x, float y) {
		double cos = Math.cos(mAngle), sin = Math.sin(mAngle);
		float dx = x - mCenterX, dy = y - mCenterY;
		return Math.abs(dx * cos + dy * sin) <= (mMaxX - mMinX) / 2 && Math.abs(dy * cos - dx * sin) <= (mMaxY - mMinY) / 2;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public float getAngle() {
		return mAngle;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMaxX() {
		return mMaxX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getMaxY() {
		return mMaxY;
	}
}

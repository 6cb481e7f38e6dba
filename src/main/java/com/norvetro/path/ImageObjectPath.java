package com.norvetro.path;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.km.view.ImageObject;

/**
 * A picture or sticker of the collage. A picture in a layout cell is clipped to the cell's
 * outline (its path) and is touched only inside it; a free picture may have a white border.
 */
public class ImageObjectPath extends ImageObject {
	private static final Paint BORDER_PAINT = new Paint();
	static {
		BORDER_PAINT.setColor(Color.WHITE);
	}

	public int borderSize = 6;
	private Path path;
	private String url;
	private RectF originalRect;
	private boolean clipping = true, border, firstLoad = true;

	public ImageObjectPath(Bitmap bitmap, Resources res) {
		super(bitmap);
	}

	/**
	 * The first load centres the picture on the screen; a later one (after its bitmap changed)
	 * keeps its place, scale and angle.
	 */
	@Override
	public void load(Resources res) {
		if (firstLoad) {
			super.load(res);
		} else {
			setPos(mCenterX, mCenterY, mScaleX, mScaleY, mAngle);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		if (clipping && path != null) {
			canvas.clipPath(path);
		}
		if (border) {
			canvas.save();
			canvas.rotate((float) Math.toDegrees(mAngle), mCenterX, mCenterY);
			canvas.drawRect(mMinX - borderSize, mMinY - borderSize, mMaxX + borderSize,
					mMaxY + borderSize, BORDER_PAINT);
			canvas.restore();
		}
		super.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean containsPoint(float x, float y) {
		if (!clipping || path == null) {
			return super.containsPoint(x, y);
		}
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		Region region = new Region();
		region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right,
				(int) bounds.bottom));
		return region.contains((int) x, (int) y);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public Paint getPaint() {
		return mPaint;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setScaleX(float scaleX) {
		mScaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		mScaleY = scaleY;
	}

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RectF getOriginalRect() {
		return originalRect;
	}

	public void setOriginalRect(RectF originalRect) {
		this.originalRect = originalRect;
	}

	public boolean isClipping() {
		return clipping;
	}

	public void setClipping(boolean clipping) {
		this.clipping = clipping;
	}

	public boolean isBorder() {
		return border;
	}

	public void setBorder(boolean border) {
		this.border = border;
	}

	public void setFirstLoad(boolean firstLoad) {
		this.firstLoad = firstLoad;
	}
}

/*
 * Custom View that draws a bitmap scaled to fit the view and centered, either as it is or through
 * a color matrix built from brightness, contrast and saturation, depending on the draw mode.
 * setBitmap and onSizeChanged can come in either order, because each one rebuilds the scaling
 * matrix from the latest source and destination rectangles. The view can also start background
 * effect or filter tasks. getResultBitmap renders at the bitmap's own size rather than the view's.
 */
package com.km.draw.magic.bitfilter.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import com.km.draw.magic.bitfilter.ColorFilterGenerator;

public class FilterView extends View {

	private Bitmap mBitmap;

	/**
	 * Stored as floats but cast to int when the color filter is built, so any fractional part is
	 * dropped.
	 */
	private float mBrightness;
	private float mSaturation;
	private float mContrast;

	private Context mContext;
	private Paint colorMatrixPaint;
	private ColorMatrix colormatrix;
	private ColorMatrixColorFilter colorFilter;
	/**
	 * Must be one of the DrawMode constants. Any other value makes onDraw and getResultBitmap draw
	 * nothing.
	 */
	private int mode = DrawMode.NONE;
	private RectF srcRect;
	// Empty until the view has a size, so that setBitmap may come first.
	private RectF dstRect = new RectF();
	private Matrix matrix;
	private ViewLoadListener mListener;
	/**
	 * Both task handles are kept so clearPendingTask can cancel work still in flight.
	 */
	private AsyncTask<Void, Void, Bitmap> effectTask;
	private AsyncTask<Void, Void, Bitmap> filterTask;
	public boolean isSaveClicked=false;

	public FilterView(Context context) {
		super(context);
		init(context);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@SuppressLint("NewApi")
	public FilterView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		colormatrix = new ColorMatrix();
		// Built from an identity matrix, so the starting filter leaves colors unchanged until
		// COLOR_EDIT mode replaces it.
		colorFilter = new ColorMatrixColorFilter(colormatrix);
		colorMatrixPaint = new Paint();
		colorMatrixPaint.setColorFilter(colorFilter);
	}

	public void setSaturation(float mSaturation) {
		this.mSaturation = mSaturation;
		invalidate();
	}

	public void setBrightness(float mBrightness) {
		this.mBrightness = mBrightness;
		invalidate();
	}

	public void setContrast(float mContrast) {
		this.mContrast = mContrast;
		invalidate();
	}

	public void setListener(ViewLoadListener listener) {
		mListener = listener;
	}
	
	/**
	 * mBitmap must not be null, because its size is read at once. A null isReferesh throws when it
	 * is unboxed, and false defers the redraw until some other call invalidates the view.
	 */
	public void setBitmap(Bitmap mBitmap,Boolean isReferesh) {
		this.mBitmap = mBitmap;
		srcRect = new RectF(0, 0, mBitmap.getWidth() , mBitmap
				.getHeight());
		matrix = new Matrix();
		// Before layout, dstRect is still empty, so this matrix is not usable until onSizeChanged
		// recomputes it. After layout, a 1000×500 bitmap in a 540×540 view scales by 0.54 to
		// 540×270 and sits 135 pixels from the top.
		matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
    	if(isReferesh){
    		invalidate();
    	}
	}

	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Zero sizes are ignored, so the last valid destination rectangle stays in use.
		if (w > 0 && h > 0) {
			dstRect = new RectF(0, 0, w , h);
			// The listener is notified before the matrix is updated, on every size change that has
			// a positive width and height.
			if (mListener != null) {
				mListener.onViewLoadComplete();
			}
			// A null matrix means setBitmap has not run yet, so there is nothing to rescale.
			if (matrix != null) {
				matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
				invalidate();
			}

		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null && srcRect != null && dstRect != null) {
			switch (mode) {
			case DrawMode.FILTER:
				canvas.drawBitmap(mBitmap, matrix, null);
				break;
			case DrawMode.COLOR_EDIT:
				// Builds a fresh filter from the current values on every draw, so the slider
				// setters take effect on the next invalidate.
				colorMatrixPaint.setColorFilter(ColorFilterGenerator.adjustColor(
						(int) mBrightness, (int) mContrast, (int) mSaturation));
				canvas.drawBitmap(mBitmap, matrix, colorMatrixPaint);
				break;
			case DrawMode.NONE:
				canvas.drawBitmap(mBitmap, matrix, null);
				break;
			default:
				break;
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * Cancels both kinds of pending task before starting the new effect, so only the latest
	 * request keeps running.
	 */
	public void setFilter(Bitmap bitmap, int resolution, int size, PixelArt.SHAPE option) {
		clearPendingTask();
		effectTask = new EffectTask(mContext, bitmap, resolution, size,
				option).execute();
	}

	public void setFilter(int filter) {
			// This overload starts the task without cancelling earlier ones, and it works on
			// whatever mBitmap holds at call time. FilterTask sends its result to the context's
			// FilterListener, not back to this view.
			filterTask = new FilterTask(mContext, filter, mBitmap).execute();
	}
	
	public void clearPendingTask(){
		if(effectTask != null){
			// cancel(true) may interrupt the worker thread. PixelFilter's GPU path handles the
			// interruption by restoring the interrupt flag and returning its input.
			effectTask.cancel(true);
		}
		if(filterTask != null){
			filterTask.cancel(true);
		}
	}

	public void setDrawMode(int value) {
		this.mode = value;
		invalidate();
	}

	

	public class DrawMode {
		public static final int FILTER = 11;
		public static final int NONE = 0;
		public static final int COLOR_EDIT = 22;
	}
	public Bitmap getResultBitmap() {
		// Requires mBitmap to be non-null, because its size is read here. The output keeps the
		// bitmap's native pixel size and ignores the view's scaling matrix.
		Bitmap bmp = Bitmap.createBitmap(mBitmap.getWidth(),mBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		if (mBitmap != null) {
			switch (mode) {
			case DrawMode.FILTER:
				c.drawBitmap(mBitmap, 0, 0, null);
				break;
			case DrawMode.COLOR_EDIT:
				colorMatrixPaint.setColorFilter(ColorFilterGenerator.adjustColor(
						(int) mBrightness, (int) mContrast, (int) mSaturation));
				c.drawBitmap(mBitmap, 0, 0, colorMatrixPaint);
				break;
			case DrawMode.NONE:
				c.drawBitmap(mBitmap, 0, 0, null);
				break;
			// An unknown mode returns the blank ARGB_8888 bitmap, whose pixels are all fully
			// transparent.
			default:
				break;
			}
		}
		return bmp;
	}

}

/*
 * Takes the grid step, shape size and shape for PixelArt.renderPixels and runs that call on a
 * background thread. Back on the UI thread, it passes the finished bitmap to the context through
 * the FilterTask.FilterListener callback.
 */
package com.km.draw.magic.bitfilter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Renders PixelArt off the UI thread; the result goes to the context if it is a FilterListener.
 */
public class EffectTask extends AsyncTask<Void, Void, Bitmap> {
	private Context mContext;
	private Bitmap bitmap;
	private int resolution;
	private int size;
	private PixelArt.SHAPE shape;

	public EffectTask(Context context, Bitmap bitmap, int resolution, int size, PixelArt.SHAPE shape) {
		mContext = context;
		this.bitmap = bitmap;
		this.resolution = resolution;
		this.size = size;
		this.shape = shape;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return PixelArt.renderPixels(bitmap, resolution, size, shape);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// A context that does not implement the listener gets nothing, and the rendered bitmap is
		// dropped.
		if (mContext instanceof FilterTask.FilterListener) {
			((FilterTask.FilterListener) mContext).onFilterApplied(result);
		}
	}
}

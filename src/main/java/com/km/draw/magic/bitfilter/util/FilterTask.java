/*
 * Applies an effect, chosen by number, to a bitmap on a background thread. The steps run in order:
 * onPreExecute shows a progress dialog on the UI thread, doInBackground picks and runs the
 * transform, and onPostExecute dismisses the dialog and passes the result to the context if it
 * implements FilterListener. Numbers 8–20 map directly onto PixelFilter presets. cropBlackArea is
 * a standalone helper that no other method here calls.
 */
package com.km.draw.magic.bitfilter.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.km.draw.magic.bitfilter.Amaro;
import com.km.draw.magic.bitfilter.EarlyBird;
import com.km.draw.magic.bitfilter.LomoFi;
import com.km.draw.magic.bitfilter.PhotoUtil;
import com.km.draw.magic.bitfilter.PixelFilter;

public class FilterTask extends AsyncTask<Void, Void, Bitmap> {
	private Context mContext;
	private Bitmap bitmap;
	private ProcessProgressDialog dialog;
	private int mEffectType;
	private FilterListener mListener;

	/**
	 * The context must be an Activity, because onPreExecute casts it. If the context does not
	 * implement FilterListener, the result is produced but never delivered to anyone.
	 */
	public FilterTask(Context context, int colorEffect, Bitmap bmp) {
		mContext = context;
		if (mContext instanceof FilterListener) {
			mListener = (FilterListener) mContext;
		}
		bitmap = bmp;
		mEffectType = colorEffect;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is built and shown on the UI thread before doInBackground starts, and
		// onPostExecute or onCancelled dismisses it.
		dialog = new ProcessProgressDialog((Activity)mContext);
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// There is no case 4. Number 4, and any number outside 1–20, falls to default and returns
		// the input bitmap untouched.
		switch (mEffectType) {
		case 1:
			bitmap = PhotoUtil.toGray(bitmap);
			break;
		case 2:
			bitmap = PhotoUtil.changeToOld(bitmap);
			break;
		case 3:
			bitmap = PhotoUtil.toGreen(bitmap);
			break;
		case 5:
			final Amaro amaro = new Amaro();
			bitmap = amaro.transform(bitmap);
			break;
		case 6:
			final LomoFi lomoFi = new LomoFi();
			bitmap = lomoFi.transform(bitmap);
			break;
		case 7:
			final EarlyBird earlyBird = new EarlyBird();
			bitmap = earlyBird.transform(bitmap);
			break;
		// The PixelFilter cases run the color stage first and the pixelation second, so the blocks
		// are sampled from the already recolored image.
		case 8:
			PixelFilter pixelFilter1 = new PixelFilter(8, mContext);
			bitmap = pixelFilter1.applyFilter(bitmap);
			bitmap = pixelFilter1.applyPixelate(bitmap);
			break;
		case 9:
			PixelFilter pixelFilter2 = new PixelFilter(9, mContext);
			bitmap = pixelFilter2.applyFilter(bitmap);
			bitmap = pixelFilter2.applyPixelate(bitmap);
			break;
		case 10:
			PixelFilter cubic = new PixelFilter(10, mContext);
			bitmap = cubic.applyFilter(bitmap);
			bitmap = cubic.applyPixelate(bitmap);
			break;
		case 11:
			PixelFilter circularMirror = new PixelFilter(11, mContext);
			bitmap = circularMirror.applyFilter(bitmap);
			bitmap = circularMirror.applyPixelate(bitmap);
			break;
		case 12:
			PixelFilter horizontalCircle = new PixelFilter(12, mContext);
			// This preset runs the stages in the opposite order: it pixelates first, then
			// color-adjusts the finished block image.
			bitmap = horizontalCircle.applyPixelate(bitmap);
			bitmap = horizontalCircle.applyFilter(bitmap);
			break;
		case 13:
			PixelFilter colorBride = new PixelFilter(13, mContext);
			bitmap = colorBride.applyFilter(bitmap);
			bitmap = colorBride.applyPixelate(bitmap);
			break;
		case 14:
			PixelFilter embrodery = new PixelFilter(14, mContext);
			bitmap = embrodery.applyFilter(bitmap);
			bitmap = embrodery.applyPixelate(bitmap);
			break;
		case 15:
			PixelFilter fusion = new PixelFilter(15, mContext);
			bitmap = fusion.applyFilter(bitmap);
			bitmap = fusion.applyPixelate(bitmap);
			break;
		case 16:
			PixelFilter galaxy = new PixelFilter(16, mContext);
			bitmap = galaxy.applyFilter(bitmap);
			bitmap = galaxy.applyPixelate(bitmap);
			break;
		case 17:
			PixelFilter swirling = new PixelFilter(17, mContext);
			bitmap = swirling.applyFilter(bitmap);
			bitmap = swirling.applyPixelate(bitmap);
			break;
		case 18:
			PixelFilter colorBlocker = new PixelFilter(18, mContext);
			bitmap = colorBlocker.applyFilter(bitmap);
			bitmap = colorBlocker.applyPixelate(bitmap);
			break;
		case 19:
			PixelFilter toonPainter = new PixelFilter(19, mContext);
			bitmap = toonPainter.applyFilter(bitmap);
			bitmap = toonPainter.applyPixelate(bitmap);
			break;
		case 20:
			PixelFilter bluestone = new PixelFilter(20, mContext);
			bitmap = bluestone.applyFilter(bitmap);
			bitmap = bluestone.applyPixelate(bitmap);
			break;
		default:
			break;
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Safe to call here because onPreExecute always creates the dialog before the background
		// work starts.
		dialog.dismissDialog();
		if(mListener != null){
			// Runs on the UI thread, so the listener can update views directly.
			mListener.onFilterApplied(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		// A cancelled task never reaches onPostExecute, so its dialog is dismissed here.
		dialog.dismissDialog();
	}

	/*
	 * Remove black area from bitmap
	 */
	
	public Bitmap cropBlackArea(Bitmap source) {
		// Finds the bounding box of every pixel that is not exactly opaque black by visiting each
		// pixel with getPixel, which costs width × height calls. Transparent pixels do not equal
		// Color.BLACK, so they count as content.
		int width = source.getWidth(), height = source.getHeight();

		int x1 = width;
		int y1 = height;
		int x2 = 0;
		int y2 = 0;

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (source.getPixel(x, y) != Color.BLACK) {

					if (y1 > y) {
						y1 = y;
					}
					if (y2 < y) {
						y2 = y;
					}

					if (x1 > x) {
						x1 = x;
					}
					if (x2 < x) {
						x2 = x;
					}
				}
			}
		}
		
		// The bounds are inclusive, hence the +1. For a 4×4 image whose only non-black pixels are
		// (1,2) and (3,0), x1=1, x2=3, y1=0 and y2=2, which gives a 3×3 crop starting at (1,0).
		int newWidth = x2 - x1 + 1;
		int newHeight = y2 - y1 + 1;
		// If every pixel is black, x1 stays at width and x2 at 0, so newWidth is not positive. That
		// case returns the source unchanged.
		if(newWidth > 0 && newHeight > 0){
			source = Bitmap.createBitmap(source, x1, y1, newWidth, newHeight);
		}
		return source;
	}
	
	/*
	 * Callback interface for FilterTask Class
	 */
	
	public interface FilterListener{
		public void onFilterApplied(Bitmap resultBmp);
	}
}

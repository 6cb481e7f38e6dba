/*
 * Saves a bitmap as a full-quality JPEG in a DCIM folder in the background, then reports the
 * outcome on the UI thread. The constructors record the bitmap and its size. doInBackground writes
 * the file and sets isSaved, which onPostExecute reads to choose between a failure toast and an ad
 * or success toast. A listener, if one was given, is called after every run, whether or not the
 * save worked.
 */
package com.km.draw.magic.bitfilter.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.rennero.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvetro.magic.ApplicationController;

import java.io.File;
import java.io.FileOutputStream;

public class SaveTask extends AsyncTask<Void, Void, Void> {
	private ProcessProgressDialog mProgressDialog;
	private static final String TAG = "KM";
	private Activity mContext;
	private int mBitmapWidth;
	private int mBitmapHeight;
	private String mFiltername;
	private OnPictureSavedListener listener;
	/**
	 * Written on the background thread and read in onPostExecute; it stays false when the size
	 * check skips the write or the write throws.
	 */
	private boolean isSaved;
	private Bitmap bitmap;

	public SaveTask(Activity context, Bitmap bitmpMap) {
		mContext = context;
		mBitmapWidth = bitmpMap.getWidth();
		mBitmapHeight = bitmpMap.getHeight();
		bitmap = bitmpMap;
	}

	public SaveTask(Activity context, Bitmap bitmap, String filterName) {
		mContext = context;
		mBitmapWidth = bitmap.getWidth();
		mBitmapHeight = bitmap.getHeight();
		this.bitmap = bitmap;
		mFiltername = filterName;
	}

	public SaveTask(Activity context, Bitmap bitmap,
			OnPictureSavedListener listener) {
		mContext = context;
		mBitmapWidth = bitmap.getWidth();
		mBitmapHeight = bitmap.getHeight();
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		// Created on the UI thread before the background work starts, and dismissed in
		// onPostExecute.
		mProgressDialog = new ProcessProgressDialog(mContext);
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// A zero width or height skips the write, so the run ends with the failure toast.
		if (mBitmapWidth != 0 && mBitmapHeight != 0) {
			isSaved = saveOutputToCamera(this.bitmap);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (mProgressDialog != null) {
			mProgressDialog.dismissDialog();
		}
		if (listener != null) {
			listener.onPictureSaved();
		}
		if (!isSaved) {
			Toast.makeText(mContext, "Saving Failed", Toast.LENGTH_SHORT)
					.show();
		} else {
			// When an ad is ready, it is shown in place of the success toast.
			if (AdMobManager.isReady(mContext.getApplication())) {
				AdMobManager.show();
			} else {
				Toast.makeText(
						mContext,
						"Photo Saved to Gallery. You can check in your phone Gallery.",
						Toast.LENGTH_SHORT).show();
			}

		}
		super.onPostExecute(result);
	}

	private boolean saveOutputToCamera(Bitmap croppedImage) {

		// The result of mkdirs is not checked; if the folder cannot be made, opening the stream
		// throws and the method returns false.
		File dir = getCameraDirectory();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Tracker t = ((ApplicationController) mContext.getApplication())
				.getTracker();
		// The chosen folder path is sent as an analytics event before any file is written.
		t.send(new HitBuilders.EventBuilder().setCategory("SaveGallery")
				.setAction(dir.getPath()).setLabel("GalleryPath").build());
		// The current time in milliseconds makes each save's name different from earlier ones.
		File newFile = new File(dir, "MagicCamera"
				+ System.currentTimeMillis() + ".jpg");
		boolean ret = false;
		try (FileOutputStream out = new FileOutputStream(newFile)) {
			// The quality of 100 is the maximum JPEG quality; the try-with-resources closes the
			// stream even when compress or the scan call throws.
			croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			// The media store no longer takes a file's path (_data): the scanner adds the file.
			MediaScannerConnection.scanFile(mContext, new String[] { newFile.getPath() }, null, null);
			mContext.getContentResolver().notifyChange(
					Uri.parse("file://" + newFile.getPath()), null);
			ret = true;
		} catch (Exception e) {
			Log.v(TAG, "Error saving collage", e);
			// Any failure from opening, writing or scanning ends here, is reported as a fatal
			// exception hit and leaves ret false.
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							"Error Saving Waterfalls photo:" + e.getMessage())
					.setFatal(true).build());
		}
		return ret;
	}

	/**
	 * Uses DCIM/Camera when it exists as a directory. Otherwise it picks the DCIM subfolder with
	 * the most entries, skipping two names, and falls back to the public Pictures folder when no
	 * subfolder has any entry. For example, subfolders with 3 and 5 entries give the one with 5;
	 * on a tie the first one listed is kept, because the count must be strictly greater.
	 */
	public File getCameraDirectory() {
		File photoDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File CamDir = new File(photoDir, "Camera");

		if (!CamDir.exists() || !CamDir.isDirectory()) {
			File[] files = photoDir.listFiles();// list down all the dirs
			int max = 0;
			File pictFile = null;
			if (files != null && files.length > 0) {
				for (File CurFile : files) {
					if (CurFile.isDirectory()) {
						if (CurFile.listFiles().length > max
								&& !CurFile.getName().equalsIgnoreCase(
										".thumbnails")
								&& !CurFile.getName().equalsIgnoreCase(
										"Facebook")) {
							max = CurFile.listFiles().length;
							pictFile = CurFile;
						}
					}
				}
			}
			if (pictFile != null) {
				CamDir = pictFile;
			} else {
				CamDir = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			}
		}
		return CamDir;
	}

	public static interface OnPictureSavedListener {
		public void onPictureSaved();
	}
}

/*
 * Shows a photo passed as the "path" extra, scaled to fit the screen, and lets the user apply
 * colour filters and save the result. One tappable item is built per filter name. A tap runs
 * BackgroungTask, which filters a copy of mOriginalBitmap, so filters never stack, and puts the
 * result in the FilterView. The topSave button snapshots the view, crops the transparent margins
 * and writes a PNG in SaveOutputAsynchTask. After that, an interstitial is shown if it has loaded,
 * and a dialog offers to open the gallery. onClickSave instead hands the view's snapshot to
 * SaveTask.
 */
package com.km.draw.magic.filter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvetro.magic.ApplicationController;
import com.norvetro.magic.R;
import com.norvetro.magic.ui.Player;
import com.km.customgallery.CreationGallery2;
import com.km.draw.magic.bitfilter.util.SaveTask;
import com.km.util.BitmapUtil;
import com.km.util.ScalingUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FilterActivity extends Activity implements View.OnClickListener {
	private LinearLayout containerEffects;
	/**
	 * Holds the screen-fitted source; each filter run copies it, so it keeps the unfiltered
	 * pixels.
	 */
	public Bitmap mOriginalBitmap;
	/**
	 * Set by the last tapped filter item and passed to SaveTask as the filter name.
	 */
	String mFilterNameSelected;
	private FilterView mView;
	/**
	 * The "Saving Image..." dialog for SaveOutputAsynchTask; pd is the separate "Applying effect!"
	 * dialog for BackgroungTask.
	 */
	private ProgressDialog mProgressDialog;
	private int displayWidth;
	private int displayHeight;
	private String path;

	ProgressDialog pd = null;

	/**
	 * startTime and endtime bracket a filter run: the start is set before it and the end only when
	 * it returns a bitmap.
	 */
	long startTime;
  InterstitialAd mInterstitialAd;
	long endtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Saving Image...");
		mProgressDialog.setCancelable(false);
		// Must run before the bitmap is loaded, because displayWidth and displayHeight are the
		// load and scale limits.
		getMetrics(getResources());
		containerEffects = (LinearLayout) findViewById(R.id.containerEffects);
		mView = (FilterView) findViewById(R.id.filter1);
		Intent intent = getIntent();
		if (intent != null) {
			path = intent.getStringExtra("path");

			if (path != null) {
				mOriginalBitmap = BitmapUtil.getBitmapFromUri(this,
						displayWidth, displayHeight, true, null, path);

			} else {
				Toast.makeText(this,
						"Photo format not supported. Please select another Photo.",
						Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(this,
					"Photo format not supported. Please select another Photo.",
					Toast.LENGTH_LONG).show();
		}
		// A missing path or failed load leaves this null, so the view stays empty but the filter
		// list is still built.
		if (mOriginalBitmap != null) {
			mOriginalBitmap = ScalingUtilities.createScaledBitmap(
					mOriginalBitmap, displayWidth, displayHeight,
					ScalingUtilities.ScalingLogic.FIT);

			mView.setBitmap(mOriginalBitmap);
		}
		addCategories();
		pd = new ProgressDialog(this);
		pd.setTitle("Please Wait!");
		pd.setMessage("Applying effect!");

		Tracker t = ((ApplicationController) getApplication()).getTracker();
		t.setScreenName("FilterActivity");
		t.send(new HitBuilders.AppViewBuilder().build());
	  mInterstitialAd = new InterstitialAd(this);

		 mInterstitialAd.setAdUnitId(getString(R.string.admob_full_id));
		 // One interstitial is requested per activity creation; showdialogsave shows it only if it
		 // has finished loading.
		 requestNewInterstitial();
	}
	 private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder().addTestDevice("6489BB14E6EA3E3D0D99C13C9DCD574E")
					.addTestDevice("56CE1D2EC476BDD050532C5D84A5D642")
					.addTestDevice("8F14005C02F767CF5E526C091FCAA372")
		    	    .build();
		    mInterstitialAd.loadAd(adRequest);
		    
		  }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {

		// Back is consumed and simply closes the activity.
		case KeyEvent.KEYCODE_BACK:

			handled = true;
			finish();
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	private void addCategories() {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < Filter_Constant_RGB.filterName.length; i++) {
			RelativeLayout paintEffects = (RelativeLayout) inflater.inflate(
					R.layout.layout_item_filter, null);
			// The view id is set to the filter's index, so the shared click handler can map
			// v.getId() back to the name and pass it to the task.
			paintEffects.setId(i);
			paintEffects.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mFilterNameSelected = Filter_Constant_RGB.filterName[v
							.getId()];
					// Each tap starts a new task; taps made while one is running queue further
					// runs.
					new BackgroungTask().execute(v.getId());
				}
			});

			((TextView) paintEffects.findViewById(R.id.textView_cat_name))
					.setText(Filter_Constant_RGB.filterName[i]);
			((ImageView) paintEffects.findViewById(R.id.imageViewCategoryIcon))
					.setImageResource(Filter_Constant_RGB.filterResourceId[i]);
			containerEffects.addView(paintEffects);
		}
	}

	public void onClickSave(View v) {
		new SaveTask(FilterActivity.this, mView.getFinalBitmap(),
				mFilterNameSelected).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topSave:
			// The flag is true only while the snapshot is drawn and is reset right after it.
			mView.isSaveClicked = true;
			Bitmap finalBitmap = getFinalBitmap();
			mView.isSaveClicked = false;
			try {
				saveOutput(finalBitmap);
			} catch (FileNotFoundException e) {
				Toast.makeText(
						FilterActivity.this,
						"Unable to save Collage. Please Check Disk Space.",
						Toast.LENGTH_LONG).show();
			}

			break;

		default:
			break;
		}

	}

	private void saveOutput(Bitmap display) throws FileNotFoundException {

			new SaveOutputAsynchTask(display).execute();


	}

	public class SaveOutputAsynchTask extends AsyncTask<Void, Void, Void> {
		Bitmap display;
		/**
		 * The target path is built when the task object is created on the UI thread, from the
		 * external storage root, a string resource and the current image name.
		 */
		String filePath = Environment.getExternalStorageDirectory()
				.toString()
				+ getString(R.string.image_path)
				+ Player.getCurrentImageName();
		File file = new File(filePath);
		boolean isSaved = false;

		public SaveOutputAsynchTask(Bitmap bitmpap) {
			display = bitmpap;
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A recycled bitmap skips the write, leaving isSaved false so the failure toast is
			// shown.
			if (!display.isRecycled()) {
				display = cropTransparentArea(display);
				file.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(file)) {
					try {
						// PNG is lossless, so Android ignores the quality value of 90.
						display.compress(Bitmap.CompressFormat.PNG, 90, out);
						out.flush();
						out.close();
						isSaved = true;
					} catch (Exception e) {
						e.printStackTrace();
						isSaved = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					isSaved = false;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			if (!isSaved) {
				Toast.makeText(
						FilterActivity.this,
						"Unable to save Collage. Please Check Disk Space.",
						Toast.LENGTH_LONG).show();
			} else {
				showdialogsave();
			}
			// The saved bitmap is recycled after every run, so the task cannot be reused with it.
			if (display != null) {
				display.recycle();
				display = null;
			}
			super.onPostExecute(result);
		}
	}

	private void showdialogsave() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	 if (mInterstitialAd.isLoaded()){
			mInterstitialAd.show(); 
		}
		alertDialogBuilder.setMessage(R.string.dialog_save);
		alertDialogBuilder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent in = new Intent(FilterActivity.this,
								CreationGallery2.class);
						startActivity(in);
					}
				});

		alertDialogBuilder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Crops to the bounding box of pixels whose ARGB value is non-zero. For example, content at x
	 * 10..20 gives a crop starting at 10 that is 11 pixels wide. If no pixel is set, the width and
	 * height are at most 0 and the input is returned unchanged.
	 */
	private Bitmap cropTransparentArea(Bitmap bitmap) {
		int minX = bitmap.getWidth();
		int minY = bitmap.getHeight();
		int maxX = 0;
		int maxY = 0;
		// Scans column by column with one getPixel call per pixel, so the cost grows with width
		// times height.
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != 0) {
					if (minY > y) {
						minY = y;
					}
					if (maxY < y) {
						maxY = y;
					}
					if (minX > x) {
						minX = x;
					}
					if (maxX < x) {
						maxX = x;
					}
				}
			}
		}
		int width = maxX - minX + 1;
		int height = maxY - minY + 1;
		if (width > 0 && height > 0) {
			return Bitmap.createBitmap(bitmap, minX, minY, width, height);
		}
		return bitmap;
	}

	private Bitmap getFinalBitmap() {
		// The bitmap has the view's full size in ARGB_8888; anything the view does not draw stays
		// transparent and is removed by the crop.
		Bitmap bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		mView.draw(c);
		return bitmap;
	}

	/**
	 * Get display width and height based on orientation
	 * 
	 * @param res
	 */
	private void getMetrics(Resources res) {
		DisplayMetrics metrics = res.getDisplayMetrics();
		displayWidth = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.max(metrics.widthPixels, metrics.heightPixels) : Math.min(
				metrics.widthPixels, metrics.heightPixels);
		displayHeight = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.min(metrics.widthPixels, metrics.heightPixels) : Math.max(
				metrics.widthPixels, metrics.heightPixels);
	}

	class BackgroungTask extends AsyncTask<Integer, Void, Bitmap> {

		@Override
		protected void onPreExecute() {

			pd.show();
			startTime = System.currentTimeMillis();

		}

		@Override
		protected Bitmap doInBackground(Integer... params) {

			int choice = params[0];

			// The copy is mutable, so the filter can change it without touching mOriginalBitmap.
			Bitmap bitmap = mOriginalBitmap == null ? null : mOriginalBitmap.copy(
					mOriginalBitmap.getConfig(), true);

			if (bitmap != null) {
				try {
					// Called with the tapped index before the copy is filtered; its return value
					// is not used.
					Filter_Constant_RGB.getRGBforFilter(choice);
					bitmap = Filter_Constant_RGB.getFilteredBitmap(bitmap);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					bitmap = null;
				}
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			if (pd != null) {
				pd.dismiss();
			}

			if (result != null) {

				endtime = System.currentTimeMillis();

				mView.setBitmap(result);
				mView.invalidate();
			}
		}

	}
}

/*
 * Launcher activity: it sends a screen-view hit, fills Rennero's device fields and preloads the
 * end-wall page, then sends each button to its screen. Collage buttons open StickerActivityPath
 * with a "type" extra, and with a "frame" template when a layout is picked from a dialog. The
 * frame, PIP frame and filter buttons first pick a photo in CustomeGalleryActivity, and
 * onActivityResult forwards it according to the request code. A frame pick is decoded into the
 * static bmp before FrameSelector starts, so that screen and Player can read it.
 */
package com.norvetro.magic.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.customgallery.CreationGallery2;
import com.km.customgallery.CustomeGalleryActivity;
import com.km.draw.magic.filter.FilterActivity;
import com.norvetro.magic.ApplicationController;
import com.norvetro.adapter.SelectAdapter;
import com.norvetro.magic.R;
import com.norvetro.path.StickerActivityPath;
import com.norvetro.path.beans.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennero.adclient.CacheWebPage;
import com.rennero.adclient.EndWall2;
import com.rennero.adclient.Rennero;

import java.util.Locale;

/**
 * The launcher: one entry for each part of the app.
 */
public class PhotoPickScreen extends Activity {

	/** The picked photo, read by the frame screens. */
	public static Bitmap bmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_pick_screen);
		Tracker t = ((ApplicationController) getApplication()).getTracker();
		t.setScreenName("PhotoPickScreen");
		t.send(new HitBuilders.AppViewBuilder().build());
		// The end-wall URL carries these device values.
		Rennero.country = Locale.getDefault().getCountry();
		Rennero.packageName = getPackageName();
		// The per-device id from the secure settings.
		Rennero.devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			Rennero.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// URL_SERVER is set in ApplicationController.onCreate, which runs before any activity, so
		// the preload has its server here.
		new CacheWebPage(this, EndWall2.URL_SERVER).preLoad();
	}

	/** Back shows the end wall and leaves. */
	@Override
	public void onBackPressed() {
		// The end wall is started before super.onBackPressed finishes this screen.
		startActivity(new Intent(this, EndWall2.class));
		super.onBackPressed();
	}

	public void onCollage(View view) {
		showLayouts(Constant.TYPE_REGULAR);
	}

	public void onShapeCollage(View view) {
		// StickerViewPath tests 339 and 449 to choose Constant's shape and irregular add points.
		showLayouts(339);
	}

	public void onIrregularCollage(View view) {
		showLayouts(449);
	}

	public void onFreeCollage(View view) {
		startActivity(new Intent(this, StickerActivityPath.class).putExtra("type", Constant.TYPE_FREE_GRIDS));
	}

	/**
	 * Lists the layouts of a collage family; the chosen one opens in the collage editor.
	 */
	private void showLayouts(final int type) {
		// The index "which" picks from both getIcons(type) and getTemplates(type), so the two
		// arrays must match entry for entry.
		new AlertDialog.Builder(this).setAdapter(new SelectAdapter(this, Constant.getIcons(type), 4,
				R.layout.row_collage_layout), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(PhotoPickScreen.this, StickerActivityPath.class)
						.putExtra("type", type).putExtra("frame", Constant.getTemplates(type)[which]));
			}
		}).show();
	}

	public void onMyCreations(View view) {
		startActivity(new Intent(this, CreationGallery2.class));
	}

	/**
	 * Both frame buttons open the same gallery; only the request code tells them apart, and it
	 * becomes the "isPIPStyle" extra.
	 */
	private static final int PICK_FRAME = 1, PICK_PIP_FRAME = 2;

	public void onFrame(View view) {
		startActivityForResult(new Intent(this, CustomeGalleryActivity.class), PICK_FRAME);
	}

	public void onPipFrame(View view) {
		startActivityForResult(new Intent(this, CustomeGalleryActivity.class), PICK_PIP_FRAME);
	}

	private static final int PICK_FILTER = 3;

	public void onFilter(View view) {
		startActivityForResult(new Intent(this, CustomeGalleryActivity.class), PICK_FILTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && (requestCode == PICK_FRAME || requestCode == PICK_PIP_FRAME)) {
			// The gallery returns a file path under "path"; the shared ImageLoader decodes it
			// synchronously, so bmp is filled before FrameSelector starts.
			bmp = ImageLoader.getInstance().loadImageSync("file://" + data.getStringExtra("path"));
			startActivity(new Intent(this, FrameSelector.class).putExtra("isPIPStyle", requestCode == PICK_PIP_FRAME));
		}
		if (resultCode == RESULT_OK && requestCode == PICK_FILTER) {
			// The filter screen gets the path itself, not a decoded bitmap.
			startActivity(new Intent(this, FilterActivity.class).putExtra("path", data.getStringExtra("path")));
		}
	}
}

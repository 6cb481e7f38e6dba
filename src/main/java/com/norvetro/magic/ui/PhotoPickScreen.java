package com.norvetro.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.customgallery.CreationGallery2;
import com.km.customgallery.CustomeGalleryActivity;
import com.km.draw.magic.filter.FilterActivity;
import com.norvetro.magic.ApplicationController;
import com.norvetro.magic.R;
import com.nostra13.universalimageloader.core.ImageLoader;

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
	}

	public void onMyCreations(View view) {
		startActivity(new Intent(this, CreationGallery2.class));
	}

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
			bmp = ImageLoader.getInstance().loadImageSync("file://" + data.getStringExtra("path"));
			startActivity(new Intent(this, FrameSelector.class).putExtra("isPIPStyle", requestCode == PICK_PIP_FRAME));
		}
		if (resultCode == RESULT_OK && requestCode == PICK_FILTER) {
			startActivity(new Intent(this, FilterActivity.class).putExtra("path", data.getStringExtra("path")));
		}
	}
}

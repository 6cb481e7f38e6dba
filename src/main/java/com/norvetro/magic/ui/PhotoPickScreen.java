package com.norvetro.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.customgallery.CreationGallery2;
import com.norvetro.magic.ApplicationController;
import com.norvetro.magic.R;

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
}

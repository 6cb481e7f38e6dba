/*
 * Fits one image file, named by the "imgPath" extra, inside a plain ImageView built in code that
 * fills the screen.
 */
package com.norvetro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the image file given as "imgPath".
 */
public class MultiPhotoViewer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		ImageLoader.getInstance().displayImage("file://" + getIntent().getStringExtra("imgPath"), imageView);
	}
}

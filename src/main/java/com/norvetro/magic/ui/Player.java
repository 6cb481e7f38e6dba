package com.norvetro.magic.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Player extends Activity {

	/** The background FrameSelector made from the picked photo: blurred, or in PIP style as it is. */
	public static Bitmap effectResult;

	/**
	 * The time to the second and ".png", as the collage names its files.
	 */
	public static String getCurrentImageName() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
	}
}

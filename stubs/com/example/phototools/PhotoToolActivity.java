/*
 * Stand-in for the outside photo editor and cut tool that the collage hands a picture to (they
 * can't be had here). It edits nothing: it writes the picture at "inputpath" to "savepath" as a
 * PNG and returns RESULT_OK with "bitmapchanged".
 */
package com.example.phototools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoToolActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File output = new File(getIntent().getStringExtra("savepath"));
		output.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(output);
			BitmapFactory.decodeFile(getIntent().getStringExtra("inputpath")).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			setResult(RESULT_OK, new Intent().putExtra("bitmapchanged", true));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}
}

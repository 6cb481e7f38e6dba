/*
 * Stand-in for the outside photo editor and cut tool that the collage hands a picture to (they
 * can't be had here). It edits nothing: it writes the picture at "inputpath" to "savepath" as a
 * PNG and returns RESULT_OK with "bitmapchanged". Like the tool, it keeps the picture it was given
 * as image_original.png beside its output when that folder holds no original yet.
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
		// The input is read first: it may be the output file itself.
		Bitmap picture = BitmapFactory.decodeFile(getIntent().getStringExtra("inputpath"));
		File output = new File(getIntent().getStringExtra("savepath"));
		output.getParentFile().mkdirs();
		try {
			String[] names = output.getParentFile().list((dir, name) -> name.contains("image_original"));
			if (names.length == 0) {
				write(picture, new File(output.getParentFile(), "image_original.png"));
			}
			write(picture, output);
			setResult(RESULT_OK, new Intent().putExtra("bitmapchanged", true));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	private static void write(Bitmap picture, File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}

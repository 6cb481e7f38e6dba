/*
 * Lays out the launcher's window at the display's pixel size, draws it into an ARGB bitmap and
 * writes that bitmap as a PNG.
 */
package com.norvetro.magic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norvetro.magic.ui.PhotoPickScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the launcher in Robolectric and writes a screenshot of its
 * screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
		View screen = launcher.getWindow().getDecorView();
		int width = launcher.getResources().getDisplayMetrics().widthPixels;
		int height = launcher.getResources().getDisplayMetrics().heightPixels;
		// EXACTLY specs fix the decor view to the full display size before layout and draw.
		screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);
		Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The target folder must already exist, or the stream throws FileNotFoundException.
		// try-with-resources closes the stream.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

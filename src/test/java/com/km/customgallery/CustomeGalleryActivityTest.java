/*
 * Checks the photo picker. It gathers images from the DCIM Camera folder and the Pictures folder,
 * leaves out other types such as gif, and lists the newest first. On a tap it returns the tapped
 * file's path as the "path" extra with RESULT_OK and finishes.
 */
package com.km.customgallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.GridView;

import com.norvetro.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CustomeGalleryActivityTest {

	@Test
	public void returnsTheTappedPhotoFromCameraAndPicturesFolders() throws Exception {
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		camera.mkdirs();
		pictures.mkdirs();
		File older = new File(camera, "a.jpg");
		File newer = new File(pictures, "b.jpeg");
		new FileOutputStream(older).close();
		new FileOutputStream(newer).close();
		// The gif is written but must not be listed, so the count below is 2.
		new FileOutputStream(new File(pictures, "c.gif")).close();
		older.setLastModified(1000000000000L);
		newer.setLastModified(1500000000000L);

		CustomeGalleryActivity picker = Robolectric.buildActivity(CustomeGalleryActivity.class).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		// Newest first puts the Pictures file at position 0, so position 1 is the older Camera
		// photo.
		grid.performItemClick(grid, 1, 1);

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(older.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
		assertEquals(true, picker.isFinishing());
	}
}

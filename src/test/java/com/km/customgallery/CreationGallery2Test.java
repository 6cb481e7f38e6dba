/*
 * Checks the creations gallery against files written into the creations folder on Robolectric's
 * external storage. Only image files are listed, newest first, each titled with a short timestamp,
 * and a tap opens MultiPhotoViewer on that file. The second test uses pause and resume to show
 * that the folder is read again on return, switching between the empty-folder warning and the
 * grid.
 */
package com.km.customgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norvetro.magic.R;
import com.norvetro.ui.MultiPhotoViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CreationGallery2Test {

	private static File creations() {
		return new File(Environment.getExternalStorageDirectory(), "Pixelnest/MagicPhoto");
	}

	/**
	 * Creates an empty file and sets its modification time, which decides the listing order;
	 * listing needs no content.
	 */
	private static File write(File dir, String name, long modified) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		new FileOutputStream(file).close();
		file.setLastModified(modified);
		return file;
	}

	@Test
	public void listsImagesNewestFirstAndOpensTheTappedOne() throws Exception {
		write(creations(), "old.jpg", 1000000000000L);
		File newest = write(creations(), "new.PNG", 1600000000000L);
		// The .txt file is the newest but must be left out, while the upper-case .PNG still counts
		// as an image.
		write(creations(), "notes.txt", 1700000000000L);

		CreationGallery2 gallery = Robolectric.buildActivity(CreationGallery2.class).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		ImageItem first = (ImageItem) grid.getAdapter().getItem(0);
		assertEquals(newest.getAbsolutePath(), first.getImagePath());
		// The title pattern is a three-letter month, the day, a 12-hour time and AM or PM.
		assertTrue(first.getTitle().matches("[A-Z][a-z]{2} \\d\\d \\d\\d:\\d\\d [AP]M"));
		assertEquals(View.GONE, gallery.findViewById(R.id.textWarn).getVisibility());

		grid.performItemClick(grid, 0, 0);
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(MultiPhotoViewer.class.getName(), started.getComponent().getClassName());
		assertEquals(newest.getAbsolutePath(), started.getStringExtra("imgPath"));
	}

	@Test
	public void missingOrEmptyFolderShowsTheWarningUntilACreationIsSaved() throws Exception {
		// setup takes the activity through create, start and resume before the folder exists, so
		// the warning shows.
		ActivityController<CreationGallery2> controller = Robolectric.buildActivity(CreationGallery2.class).setup();
		TextView warn = (TextView) controller.get().findViewById(R.id.textWarn);
		assertEquals(View.VISIBLE, warn.getVisibility());

		creations().mkdirs();
		// A folder that exists but is empty still shows the warning and hides the grid.
		controller.pause().resume();
		assertEquals(View.VISIBLE, warn.getVisibility());
		assertEquals(View.GONE, controller.get().findViewById(R.id.gridView).getVisibility());

		// A creation saved while the screen was away shows on return.
		write(creations(), "saved.png", 1600000000000L);
		controller.pause().resume();
		assertEquals(View.GONE, warn.getVisibility());
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.gridView).getVisibility());
	}
}

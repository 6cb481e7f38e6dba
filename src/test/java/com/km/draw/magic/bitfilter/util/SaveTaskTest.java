/*
 * Checks where SaveTask puts photos and how it reports a failed save. getCameraDirectory picks a
 * DCIM/Camera directory, else the DCIM subfolder holding the most files, passing over .thumbnails
 * and Facebook, else Pictures. A save whose compress fails still calls the done listener and shows
 * a failure toast.
 */
package com.km.draw.magic.bitfilter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTaskTest {

	/**
	 * Makes a subfolder holding the given number of empty .jpg files.
	 */
	private static File folder(File parent, String name, int files) throws Exception {
		File dir = new File(parent, name);
		dir.mkdirs();
		for (int i = 0; i < files; i++) {
			new File(dir, i + ".jpg").createNewFile();
		}
		return dir;
	}

	@Test
	public void cameraFolderElseTheFullestDcimFolderElsePictures() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SaveTask task = new SaveTask(activity, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// With DCIM empty the choice falls back to Pictures.
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				task.getCameraDirectory());
		folder(dcim, ".thumbnails", 3);
		folder(dcim, "Facebook", 3);
		folder(dcim, "Few", 1);
		File most = folder(dcim, "Most", 2);
		File camera = new File(dcim, "Camera");
		// A plain file named Camera is not a folder, so the choice falls to Most, whose 2 files
		// beat Few's 1, while the 3-file .thumbnails and Facebook folders are passed over.
		camera.createNewFile();
		assertEquals(most, task.getCameraDirectory());
		camera.delete();
		camera.mkdir();
		// Once Camera is a directory it wins, even while empty.
		assertEquals(camera, task.getCameraDirectory());
	}

	@Test
	public void aFailedSaveStillTellsTheListenerAndSaysSo() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		boolean[] told = { false };
		SaveTask task = new SaveTask(activity, bmp, () -> told[0] = true);
		// Recycled before the save, so compress throws.
		bmp.recycle();
		// The listener is told even though compress fails.
		task.execute();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(told[0]);
		assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Saves a 40 by 30 red bitmap with BitmapSaveUtil, then checks the one JPEG in its GALLERY folder,
 * its pixels and the MediaStore insert. A second test expects CopyStream to pass a write failure
 * on as an IOException.
 */
package com.norvetro.magic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BitmapSaveUtilTest {

	@Test
	public void saveBitmapWritesAJpegToTheCameraFolderAndAddsItToTheMediaStore() throws Throwable {
		Context ctx = RuntimeEnvironment.getApplication();
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		assertTrue(BitmapSaveUtil.saveBitmap(ctx, photo) != null);

		// Exactly one file is expected, so the folder must hold nothing from elsewhere.
		File[] saved = new File(BitmapSaveUtil.GALLERY).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d{13}\\.jpg"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap back = BitmapFactory.decodeStream(new FileInputStream(saved[0]), null, options);
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(40, back.getWidth());
		assertEquals(30, back.getHeight());
		// JPEG is lossy, so the centre is checked against thresholds rather than against
		// Color.RED.
		assertTrue(Color.red(back.getPixel(20, 15)) > 240 && Color.green(back.getPixel(20, 15)) < 16);

		// The shadow resolver records each insert instead of writing to a provider. The first
		// insert must target the images table and carry the file's name.
		ShadowContentResolver.InsertStatement row = shadowOf(ctx.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
		assertEquals(saved[0].getName(), row.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
	}

	@Test(expected = IOException.class)
	public void aFailedWriteIsNotTakenForASave() throws IOException {
		// A file whose storage went away: every write fails.
		FileOutputStream gone = new FileOutputStream(File.createTempFile("gone", ".jpg"));
		// Writing to a closed FileOutputStream throws IOException, which the test expects
		// CopyStream to let through.
		gone.close();
		BitmapSaveUtil.CopyStream(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), gone);
	}
}

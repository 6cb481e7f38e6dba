/*
 * Drives the filter screen end to end. openFilter writes a flat-coloured PNG into Pictures, taps
 * Filter on the launcher, picks the photo in the gallery picker, feeds the picker's result back
 * and starts FilterActivity with the returned path. The tests then check the fitted preview, that
 * each effect is applied to the original photo, the PNG saved to the creations folder and the JPEG
 * saved to the gallery. They also check that a missing or undecodable photo leaves the view empty.
 * Tasks run inline, and idle drains the main looper so their results arrive.
 */
package com.km.draw.magic.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.km.customgallery.CreationGallery2;
import com.km.customgallery.CustomeGalleryActivity;
import com.norvetro.magic.R;
import com.norvetro.magic.ui.PhotoPickScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
	/**
	 * A flat colour, so any pixel of a result shows an effect's rule.
	 */
	private static final int PHOTO = Color.rgb(100, 150, 200);

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the first view under root whose text matches; views.get(0) throws
	 * IndexOutOfBoundsException when none does.
	 */
	private static View withText(View root, String text) {
		ArrayList<View> views = new ArrayList<View>();
		root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views.get(0);
	}

	/** Launcher, Filter, the picker's one photo (width x height): the FilterActivity that opens. */
	private static FilterActivity openFilter(int width, int height) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The stream is closed before the picker starts, so the PNG is complete when it is listed.
		try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
		withText(launcher.getWindow().getDecorView(), launcher.getString(R.string.filter)).performClick();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		assertEquals(CustomeGalleryActivity.class.getName(), pick.getComponent().getClassName());
		CustomeGalleryActivity picker = Robolectric.buildActivity(CustomeGalleryActivity.class, pick).setup().get();
		GridView photos = (GridView) picker.findViewById(R.id.gridView);
		photos.performItemClick(photos, 0, 0);
		// Hands the picker's result intent to the launcher, which answers by starting
		// FilterActivity with the photo's path.
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		Intent toFilter = shadowOf(launcher).getNextStartedActivity();
		assertEquals(new File(dir, "photo.png").getPath(), toFilter.getStringExtra("path"));
		FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter).setup().get();
		// Drains work the new activity posted to the main looper, so the view is filled before the
		// tests read it.
		idle();
		return filter;
	}

	@Test
	public void filterShowsThePhotoFittedAppliesFiltersToTheOriginalAndSavesThePngToTheCreations()
			throws Exception {
		FilterActivity activity = openFilter(400, 300);
		FilterView view = (FilterView) activity.findViewById(R.id.filter1);
		// Robolectric's screen is 320x470: the 400x300 photo fits at 320x240.
		assertEquals(320, view.mBitmap.getWidth());
		assertEquals(240, view.mBitmap.getHeight());
		ViewGroup effects = (ViewGroup) activity.findViewById(R.id.containerEffects);
		// One effect item for each filter name.
		assertEquals(Filter_Constant_RGB.filterName.length, effects.getChildCount());
		assertEquals("Warm", ((TextView) effects.getChildAt(1).findViewById(R.id.textView_cat_name)).getText());

		effects.getChildAt(1).performClick();
		idle();
		// Warm turns (100, 150, 200) into (120, 150, 160): red up 20, blue down 40.
		assertEquals(Color.rgb(120, 150, 160), view.mBitmap.getPixel(10, 10));
		// Red, on the original and not on the warm result.
		effects.getChildAt(8).performClick();
		idle();
		assertEquals(Color.rgb(140, 105, 140), view.mBitmap.getPixel(10, 10));

		activity.findViewById(R.id.topSave).performClick();
		idle();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Pixelnest/MagicPhoto").listFiles();
		assertEquals(1, saved.length);
		// The file name is fourteen digits followed by .png.
		assertTrue(saved[0].getName().matches("\\d{14}\\.png"));
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		// The transparent margin is cropped.
		assertEquals(320, png.getWidth());
		assertEquals(240, png.getHeight());
		// Pixel (100, 100) lies inside the picture and carries the last effect.
		assertEquals(Color.rgb(140, 105, 140), png.getPixel(100, 100));

		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// Accepting the dialog shown after saving opens the creations gallery.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(CreationGallery2.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveToGalleryWritesAJpegOfTheViewToTheCameraFolder() throws Exception {
		FilterActivity activity = openFilter(400, 300);
		View view = activity.findViewById(R.id.filter1);
		withText(activity.getWindow().getDecorView(), activity.getString(R.string.filter_save_to_gallery))
				.performClick();
		idle();
		// No DCIM folder holds pictures, so the photo's own Pictures folder takes it.
		File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				.listFiles((dir, name) -> name.matches("MagicCamera\\d+\\.jpg"));
		// Exactly one MagicCamera jpg lands in Pictures.
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		// The JPEG has the view's size, not the photo's or the bitmap's.
		assertEquals(view.getWidth(), jpeg.getWidth());
		assertEquals(view.getHeight(), jpeg.getHeight());
		// The saved file is handed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		assertEquals("Photo Saved to Gallery. You can check in your phone Gallery.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAPathItSaysThePhotoIsNotSupported() {
		FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
		// With no "path" extra the screen reports an unsupported format and the view holds no
		// bitmap.
		assertEquals("Photo format not supported. Please select another Photo.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ((FilterView) activity.findViewById(R.id.filter1)).mBitmap);
	}

	@Test
	public void aPhotoThatDoesNotDecodeLeavesTheViewEmpty() throws Exception {
		File damaged = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "damaged.png");
		damaged.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(damaged)) {
			// Bytes that are not an image, so decoding fails.
			out.write("not a photo".getBytes());
		}
		FilterActivity activity = Robolectric.buildActivity(FilterActivity.class,
				new Intent().putExtra("path", damaged.getPath())).setup().get();
		// Started directly with the path, skipping the picker.
		assertEquals(null, ((FilterView) activity.findViewById(R.id.filter1)).mBitmap);
		ViewGroup effects = (ViewGroup) activity.findViewById(R.id.containerEffects);
		// The effect strip is filled even without a photo.
		assertEquals(Filter_Constant_RGB.filterName.length, effects.getChildCount());
		// A filter tapped with no photo leaves the view empty.
		effects.getChildAt(1).performClick();
		idle();
		assertEquals(null, ((FilterView) activity.findViewById(R.id.filter1)).mBitmap);
	}

	@Test
	public void aPortraitPhotoIsShownAndSavedWhole() throws Exception {
		FilterActivity activity = openFilter(300, 600);
		FilterView view = (FilterView) activity.findViewById(R.id.filter1);
		// The view fills the whole 320x470 screen, wider than the picture.
		assertEquals(320, view.getWidth());
		assertEquals(470, view.getHeight());
		activity.findViewById(R.id.topSave).performClick();
		idle();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Pixelnest/MagicPhoto").listFiles();
		// 300x600 fits at 235x470.
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		// The scale is min(320/300, 470/600) = 0.783, which takes 300x600 to about 235x470, and
		// the saved PNG is cropped to that.
		assertEquals(235, png.getWidth());
		assertEquals(470, png.getHeight());
		assertEquals(PHOTO, png.getPixel(100, 0));
		// Rows 0 and 468 both hold the photo colour, so neither the top nor the bottom was cut
		// off.
		assertEquals(PHOTO, png.getPixel(100, 468));
	}
}

/*
 * Runs the whole frame flow through Robolectric. The launcher entry opens the picker, the picker's
 * result goes back to the launcher, the launcher opens FrameSelector, its frame choice opens
 * Player, and Player's save offers CreationGallery2. Each started activity is read from its
 * starter's shadow and built by hand with that intent. A 160 by 120 photo of 8 px red and blue
 * stripes lets sharp() and grey() tell sharp, blurred and grey areas apart.
 */
package com.norvetro.magic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.km.customgallery.CreationGallery2;
import com.km.customgallery.CustomeGalleryActivity;
import com.norvetro.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class FrameFlowTest {

	/** Waits for work of other threads, running what they post to the main thread. */
	static <T> T waitFor(Supplier<T> result) throws InterruptedException {
		// Up to 1000 rounds of 10 ms, so it gives up after about ten seconds.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = result.get();
			// Null and Boolean.FALSE both mean not yet, so the supplier may return an Intent or a
			// boolean.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	// A photo of 8 px wide red and blue stripes, in the camera folder.
	private static void writePhoto() throws Exception {
		Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 160; x++) {
			for (int y = 0; y < 120; y++) {
				// x / 8 % 2 makes columns 0 to 7 red, 8 to 15 blue, and so on.
				photo.setPixel(x, y, x / 8 % 2 == 0 ? Color.RED : Color.BLUE);
			}
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static View withText(Activity activity, int text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		// Takes the first view showing the string; if none shows it, this throws
		// IndexOutOfBoundsException.
		return views.get(0);
	}

	/** Sharp stripes: a run of 32 px holds pure red and pure blue. */
	static boolean sharp(Bitmap bmp, int x, int y) {
		boolean red = false, blue = false;
		// 32 px cross four stripes, so a sharp run holds both pure colours, while a blur mixes
		// them below the thresholds. x + 31 must lie inside the bitmap.
		for (int i = 0; i < 32; i++) {
			int c = bmp.getPixel(x + i, y);
			red |= Color.red(c) > 200 && Color.blue(c) < 60;
			blue |= Color.blue(c) > 200 && Color.red(c) < 60;
		}
		return red && blue;
	}

	static boolean grey(int c) {
		// Only exact equality counts, so a slightly tinted pixel is not grey.
		return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
	}

	/**
	 * Launcher entry, photo picker, frame N, a sticker, Save: returns the PNG that the gallery
	 * shows.
	 */
	private Bitmap makeFramedPhoto(int entry, int frame, boolean isPIPStyle) throws Exception {
		writePhoto();
		PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
		withText(launcher, entry).performClick();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		CustomeGalleryActivity picker = Robolectric.buildActivity(CustomeGalleryActivity.class, pick).setup().get();
		GridView photos = (GridView) picker.findViewById(R.id.gridView);
		photos.performItemClick(photos, 0, 0);
		// The picker's own result intent is handed to the launcher as if the picker had finished.
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(160, PhotoPickScreen.bmp.getWidth());

		Intent toSelector = shadowOf(launcher).getNextStartedActivity();
		FrameSelector selector = Robolectric.buildActivity(FrameSelector.class, toSelector).setup().get();
		// The frame strip is found as the second child of the ad view's parent.
		ViewGroup frames = (ViewGroup) ((ViewGroup) selector.findViewById(R.id.adView).getParent()).getChildAt(1);
		frames.getChildAt(frame).performClick();
		// The start is not immediate, so it is polled for.
		Intent toPlayer = waitFor(() -> shadowOf(selector).getNextStartedActivity());
		assertEquals(frame, toPlayer.getIntExtra("SelectedFrame", -1));
		// The default is the opposite value, so a missing extra fails.
		assertEquals(isPIPStyle, toPlayer.getBooleanExtra("isPIPStyle", !isPIPStyle));

		Player player = Robolectric.buildActivity(Player.class, toPlayer).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		if (isPIPStyle) {
			com.km.view.StickerView view = (com.km.view.StickerView) player.findViewById(R.id.stickerView);
			// In PIP style the background turns grey only after background work, so the corner
			// pixel is polled until it is grey.
			waitFor(() -> grey(view.getBottomBitmap().getPixel(10, 10)));
		}
		// The screen shows the background just above the frame, as the saved picture does.
		View root = player.getWindow().getDecorView(), shown = player.findViewById(R.id.stickerView);
		Bitmap screenShot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screenShot));
		int[] at = new int[2];
		shown.getLocationInWindow(at);
		// Samples eight pixels above a circle whose radius is a quarter of the shorter side. For a
		// 320 by 400 view that is x 160 and y 200 - 80 - 8 = 112, offset by the view's window
		// position.
		int above = screenShot.getPixel(at[0] + shown.getWidth() / 2, at[1] + shown.getHeight() / 2 - Math.min(shown.getWidth(), shown.getHeight()) / 4 - 8);
		// Stripes pass whether sharp or blurred; only a pixel with both red and blue above 200
		// fails.
		assertTrue(Color.red(above) < 200 || Color.blue(above) < 200);
		((ViewGroup) player.findViewById(R.id.stickers)).getChildAt(0).performClick();
		// The strip's first child, clicked just before, adds a sticker. The last child of the
		// view's parent is then clicked as Save.
		ViewGroup screen = (ViewGroup) player.findViewById(R.id.stickerView).getParent();
		screen.getChildAt(screen.getChildCount() - 1).performClick();

		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Accepting the offer starts the gallery, which must list the one saved PNG with a
		// 14-digit name.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent toGallery = shadowOf(player).getNextStartedActivity();
		assertEquals(CreationGallery2.class.getName(), toGallery.getComponent().getClassName());
		CreationGallery2 gallery = Robolectric.buildActivity(CreationGallery2.class, toGallery).setup().get();
		GridView creations = (GridView) gallery.findViewById(R.id.gridView);
		assertEquals(1, creations.getAdapter().getCount());
		File saved = new File(((com.km.customgallery.ImageItem) creations.getAdapter().getItem(0)).getImagePath());
		assertTrue(saved.getName().matches("\\d{14}\\.png"));
		try (FileInputStream in = new FileInputStream(saved)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	@Test
	public void framePutsTheSharpPhotoInTheCircleOverTheBlurredOneWithASticker() throws Exception {
		Bitmap out = makeFramedPhoto(R.string.frame, 0, false);
		// r is a quarter of the shorter side; for a 320 by 320 picture, cx = cy = 160 and r = 80.
		int cx = out.getWidth() / 2, cy = out.getHeight() / 2, r = Math.min(cx, cy) / 2;
		int star = out.getPixel(cx, cy);
		// The centre shows the sticker: high red and green with little blue.
		assertTrue(Color.red(star) > 230 && Color.green(star) > 190 && Color.blue(star) < 40);
		// A run starting 16 px left of the centre and two thirds of r below it lies inside the
		// circle, and must stay sharp.
		assertTrue(sharp(out, cx - 16, cy + r * 2 / 3));
		// Beyond the circle, the near corner of its square: blurred, still in colour.
		assertFalse(sharp(out, cx - r, cy - r + 4));
		assertFalse(grey(out.getPixel(cx - r, cy - r + 4)));
	}

	@Test
	public void pipFramePutsTheColourPhotoInTheSquareOverTheGreyOne() throws Exception {
		Bitmap out = makeFramedPhoto(R.string.pip_frame, 1, true);
		int cx = out.getWidth() / 2, cy = out.getHeight() / 2, r = Math.min(cx, cy) / 2;
		// The square's corner, which the circle of frame 0 leaves out.
		assertTrue(sharp(out, cx - r + 8, cy - r + 8));
		// Eight pixels above the square's top edge, the background must be grey.
		assertTrue(grey(out.getPixel(cx, cy - r - 8)));
	}
}

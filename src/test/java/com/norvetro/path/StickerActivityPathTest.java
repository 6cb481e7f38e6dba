package com.norvetro.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.km.customgallery.CustomeGalleryActivity;
import com.norvetro.magic.R;
import com.norvetro.magic.ui.PhotoPickScreen;
import com.norvetro.path.beans.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityPathTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static String photo(String name, int color) throws Exception {
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	static StickerActivityPath open(int type, int frame) {
		Intent intent = new Intent().putExtra("type", type);
		if (frame != 0) {
			intent.putExtra("frame", frame);
		}
		return Robolectric.buildActivity(StickerActivityPath.class, intent).setup().get();
	}

	static StickerViewPath view(Activity activity) {
		return (StickerViewPath) activity.findViewById(R.id.sticker);
	}

	static float[] button(StickerActivityPath activity, float[] add) {
		StickerViewPath view = view(activity);
		float side = 320 - 2 * view.gapRect.left;
		return new float[] { add[0] * side / 600 + view.gapRect.left, add[1] * side / 600 + view.gapRect.top };
	}

	static void touch(StickerViewPath view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(StickerViewPath view, float[] at) {
		touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(view, MotionEvent.ACTION_UP, at[0], at[1]);
	}

	/** Answers the activity's last request with a picked photo. */
	static void pick(StickerActivityPath activity, String path) {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CustomeGalleryActivity.class.getName(), request.getComponent().getClassName());
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", path));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachFixedFamilyListsItsLayoutsAndFillsACell() throws Exception {
		String photo = photo("a.png", Color.RED);
		int[][] families = { { R.id.buttonCollage, 101 }, { R.id.buttonShapeCollage, 339 }, { R.id.buttonIrregularCollage, 449 } };
		for (int[] family : families) {
			PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
			launcher.findViewById(family[0]).performClick();
			ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
			assertEquals(Constant.getTemplates(family[1]).length, list.getAdapter().getCount());
			shadowOf(list).performItemClick(1);
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			assertEquals(family[1], intent.getIntExtra("type", 0));
			int frame = Constant.getTemplates(family[1])[1];
			assertEquals(frame, intent.getIntExtra("frame", 0));

			StickerActivityPath activity = open(family[1], frame);
			float[][] add = family[1] == 101 ? Constant.getRegularAddForLayout(frame)
					: family[1] == 339 ? Constant.getShapeAddForLayout(frame) : Constant.getIrrgularAddForLayout(frame);
			float[] at = button(activity, add[0]);
			tap(view(activity), at);
			pick(activity, photo);
			assertEquals(1, view(activity).getImages().size());
			ImageObjectPath image = (ImageObjectPath) view(activity).getImages().get(0);
			assertEquals(photo, image.getUrl());
			assertTrue(image.containsPoint(at[0], at[1]));
		}
	}

	static Bitmap render(StickerViewPath view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void doubleTap(StickerViewPath view, float[] at) {
		tap(view, at);
		tap(view, at);
	}

	@Test
	public void aTapFillsThatCellAndDeleteBringsItsButtonBack() throws Exception {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_2);
		float[][] add = Constant.getRegularAddForLayout(R.drawable.gridtemplate_2);
		float[] left = button(activity, add[0]), right = button(activity, add[1]);
		tap(view(activity), right);
		pick(activity, photo("a.png", Color.RED));
		ImageObjectPath image = (ImageObjectPath) view(activity).getImages().get(0);
		assertTrue(image.containsPoint(right[0], right[1]));
		assertFalse(image.containsPoint(left[0], left[1]));
		assertEquals(Color.RED, render(view(activity)).getPixel((int) right[0], (int) right[1]));

		tap(view(activity), right);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		doubleTap(view(activity), right);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		assertTrue(view(activity).getImages().isEmpty());
		tap(view(activity), right);
		pick(activity, photo("b.png", Color.BLUE));
		assertTrue(((ImageObjectPath) view(activity).getImages().get(0)).containsPoint(right[0], right[1]));
	}

	@Test
	public void anotherLayoutOfTheFamilyKeepsThePhotosAndTheTextureStripRetextures() throws Exception {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_2);
		float[][] add = Constant.getRegularAddForLayout(R.drawable.gridtemplate_2);
		tap(view(activity), button(activity, add[0]));
		pick(activity, photo("a.png", Color.RED));
		tap(view(activity), button(activity, add[1]));
		pick(activity, photo("b.png", Color.BLUE));

		activity.findViewById(R.id.layoutViewAddTemplate).performClick();
		ViewGroup styles = (ViewGroup) activity.findViewById(R.id.containerFrame_style);
		assertEquals(Constant.array_regular_shapes.length, styles.getChildCount());
		styles.getChildAt(8).performClick();
		float[][] newAdd = Constant.getRegularAddForLayout(R.drawable.gridtemplate_9);
		assertEquals(2, view(activity).getImages().size());
		for (int i = 0; i < 2; i++) {
			float[] at = button(activity, newAdd[i]);
			assertTrue(((ImageObjectPath) view(activity).getImages().get(i)).containsPoint(at[0], at[1]));
		}
		tap(view(activity), button(activity, newAdd[2]));
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

		((ViewGroup) activity.findViewById(R.id.containerTextures)).getChildAt(3).performClick();
		int texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.texture_04).getPixel(0, 0);
		assertEquals(texture, view(activity).getTexture().getPixel(2, 2));
		assertEquals(Color.TRANSPARENT, view(activity).getTexture().getPixel(300, 300));
	}
}

/*
 * Tests the collage editor StickerActivityPath and its StickerViewPath through Robolectric. It
 * covers filling cells in the fixed layout types 101, 339 and 449 and in the free collage, plus
 * layout and texture switches, stickers, frames, text, freehand drawing, saving, the back key and
 * round trips through the photo tool. button() converts add-button positions, given in a 600-unit
 * square, to view pixels. A tap that opens the picker is answered by pick(), which hands back a
 * photo path written by photo(). Every AsyncTask runs inline unless a test overrides that, and
 * placements posted to the main thread run when the looper idles.
 */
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.example.phototools.PhotoToolActivity;
import com.km.customgallery.CreationGallery2;
import com.km.customgallery.CustomeGalleryActivity;
import com.norvetro.magic.R;
import com.norvetro.magic.ui.PhotoPickScreen;
import com.norvetro.magic.ui.TextArtActivity_New;
import com.norvetro.path.beans.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityPathTest {

	@Before
	public void runTasksInline() {
		// Set before each test, so an AsyncTask's background work runs at once on the caller; only
		// what it posts waits for an idle looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static String photo(String name, int color) throws Exception {
		// Files go to the public DCIM folder, and a second call with the same name overwrites the
		// first.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
		file.getParentFile().mkdirs();
		// 200 by 150 of one colour, so any pixel of a placed photo shows that colour.
		Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	static StickerActivityPath open(int type, int frame) {
		Intent intent = new Intent().putExtra("type", type);
		// Frame 0 sends no "frame" extra, like the launcher's free collage button.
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
		// The view is taken to be 320 px wide, with the square inset by gapRect.left on both
		// sides.
		float side = 320 - 2 * view.gapRect.left;
		// Add positions run 0 to 600 across the square. With a gap of 10, side is 300 and (300, 0)
		// maps to (160, gapRect.top).
		return new float[] { add[0] * side / 600 + view.gapRect.left, add[1] * side / 600 + view.gapRect.top };
	}

	static void touch(StickerViewPath view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// One pointer, with down and event time both now. dispatchTouchEvent lets touch listeners
		// see it as well as onTouchEvent.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(StickerViewPath view, float[] at) {
		touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
		// There is no pause between down and up, so two taps in a row fall within a double tap.
		touch(view, MotionEvent.ACTION_UP, at[0], at[1]);
	}

	/** Answers the activity's last request with a picked photo. */
	static void pick(StickerActivityPath activity, String path) {
		// Reading the for-result queue leaves the same start in the plain queue, so it is drained
		// too. Otherwise a later getNextStartedActivity would return this request.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).getNextStartedActivity();
		assertEquals(CustomeGalleryActivity.class.getName(), request.getComponent().getClassName());
		// The result carries the photo under "path", and idling then runs the placement that the
		// load posts.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", path));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachFixedFamilyListsItsLayoutsAndFillsACell() throws Exception {
		String photo = photo("a.png", Color.RED);
		// Each pair is a launcher button id and the collage type that button must send.
		int[][] families = { { R.id.buttonCollage, 101 }, { R.id.buttonShapeCollage, 339 }, { R.id.buttonIrregularCollage, 449 } };
		for (int[] family : families) {
			PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
			launcher.findViewById(family[0]).performClick();
			// The button opens a dialog listing one entry per template of the family.
			ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
			assertEquals(Constant.getTemplates(family[1]).length, list.getAdapter().getCount());
			// Choosing entry 1 must send the family type, with that template as "frame".
			shadowOf(list).performItemClick(1);
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			assertEquals(family[1], intent.getIntExtra("type", 0));
			int frame = Constant.getTemplates(family[1])[1];
			assertEquals(frame, intent.getIntExtra("frame", 0));

			StickerActivityPath activity = open(family[1], frame);
			// Each family has its own table of add positions, and the first one is tapped.
			float[][] add = family[1] == 101 ? Constant.getRegularAddForLayout(frame)
					: family[1] == 339 ? Constant.getShapeAddForLayout(frame) : Constant.getIrrgularAddForLayout(frame);
			float[] at = button(activity, add[0]);
			tap(view(activity), at);
			pick(activity, photo);
			assertEquals(1, view(activity).getImages().size());
			ImageObjectPath image = (ImageObjectPath) view(activity).getImages().get(0);
			assertEquals(photo, image.getUrl());
			// The placed photo must cover the point that was tapped.
			assertTrue(image.containsPoint(at[0], at[1]));
		}
		// Each regular layout has one cell outline per add button.
		for (int layout : Constant.getTemplates(101)) {
			assertEquals(Constant.getRegularAddForLayout(layout).length, Constant.getRegularPathForLayout(layout).length);
		}
	}

	/**
	 * Draws the view at its current size into a new bitmap so its pixels can be read.
	 */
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
		// Filling the right cell first checks that the photo goes where tapped, not into the first
		// free cell.
		tap(view(activity), right);
		pick(activity, photo("a.png", Color.RED));
		ImageObjectPath image = (ImageObjectPath) view(activity).getImages().get(0);
		assertTrue(image.containsPoint(right[0], right[1]));
		assertFalse(image.containsPoint(left[0], left[1]));
		assertEquals(Color.RED, render(view(activity)).getPixel((int) right[0], (int) right[1]));

		// A tap on a filled cell starts no picker.
		tap(view(activity), right);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		doubleTap(view(activity), right);
		// Item 1 of the double-tap menu deletes, after which the cell's add button opens the
		// picker again.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		assertTrue(view(activity).getImages().isEmpty());
		tap(view(activity), right);
		pick(activity, photo("b.png", Color.BLUE));
		assertTrue(((ImageObjectPath) view(activity).getImages().get(0)).containsPoint(right[0], right[1]));
	}

	/** A two-cell layout, red photo on the left, blue on the right. */
	static StickerActivityPath twoPhotos() throws Exception {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_2);
		float[][] add = Constant.getRegularAddForLayout(R.drawable.gridtemplate_2);
		tap(view(activity), button(activity, add[0]));
		pick(activity, photo("a.png", Color.RED));
		tap(view(activity), button(activity, add[1]));
		pick(activity, photo("b.png", Color.BLUE));
		return activity;
	}

	@Test
	public void anotherLayoutOfTheFamilyKeepsThePhotosAndTheTextureStripRetextures() throws Exception {
		StickerActivityPath activity = twoPhotos();

		// Opens the layout strip, which lists every regular shape.
		activity.findViewById(R.id.layoutViewAddTemplate).performClick();
		ViewGroup styles = (ViewGroup) activity.findViewById(R.id.containerFrame_style);
		assertEquals(Constant.array_regular_shapes.length, styles.getChildCount());
		// Child 8 is taken as gridtemplate_9, whose add positions are read next.
		styles.getChildAt(8).performClick();
		float[][] newAdd = Constant.getRegularAddForLayout(R.drawable.gridtemplate_9);
		assertEquals(2, view(activity).getImages().size());
		// The two photos must move into the first two cells of the new layout.
		for (int i = 0; i < 2; i++) {
			float[] at = button(activity, newAdd[i]);
			assertTrue(((ImageObjectPath) view(activity).getImages().get(i)).containsPoint(at[0], at[1]));
		}
		// The new layout's third cell is still empty, so tapping it opens the picker.
		tap(view(activity), button(activity, newAdd[2]));
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

		((ViewGroup) activity.findViewById(R.id.containerTextures)).getChildAt(3).performClick();
		// Child 3 of the texture strip, just clicked, is texture_04. Pixel (2, 2) must equal the
		// resource's top-left colour, and (300, 300) must stay transparent.
		int texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.texture_04).getPixel(0, 0);
		assertEquals(texture, view(activity).getTexture().getPixel(2, 2));
		assertEquals(Color.TRANSPARENT, view(activity).getTexture().getPixel(300, 300));
	}

	@Test
	public void aFreeCollageAddsBorderedPhotosThatTheFingerMoves() throws Exception {
		PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
		launcher.findViewById(R.id.buttonFreeCollage).performClick();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		// The free collage sends no frame extra.
		assertFalse(intent.hasExtra("frame"));
		StickerActivityPath activity = Robolectric.buildActivity(StickerActivityPath.class, intent).setup().get();
		File big = new File(photo("big.png", Color.RED));
		// big.png is overwritten with an 800 by 600 transparent bitmap, which the test expects
		// placed 300 px wide.
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(big));
		// (300, 0) in add units is the top middle of the square.
		float[] add = button(activity, new float[] { 300, 0 });
		tap(view(activity), add);
		pick(activity, big.getAbsolutePath());
		ImageObjectPath image = (ImageObjectPath) view(activity).getImages().get(0);
		// Photos in the free collage carry a border.
		assertTrue(image.isBorder());
		assertEquals(300, image.getWidth());
		float x = image.getCenterX(), y = image.getCenterY();
		touch(view(activity), MotionEvent.ACTION_DOWN, x, y);
		touch(view(activity), MotionEvent.ACTION_MOVE, x + 40, y + 25);
		touch(view(activity), MotionEvent.ACTION_UP, x + 40, y + 25);
		// A drag of (40, 25) from the centre moves the centre by the same amount.
		assertEquals(x + 40, image.getCenterX(), 0.5f);
		assertEquals(y + 25, image.getCenterY(), 0.5f);

		// The same add position adds another photo instead of replacing the first.
		tap(view(activity), add);
		pick(activity, photo("b.png", Color.BLUE));
		assertEquals(2, view(activity).getImages().size());
	}

	@Test
	public void photosLoadedInTheBackgroundArePlacedOnTheUiThread() throws Exception {
		// The background work runs on a thread of its own, as on a device.
		ShadowPausedAsyncTask.overrideExecutor(work -> {
			Thread thread = new Thread(work);
			thread.start();
			try {
				thread.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		String photo = photo("a.png", Color.RED);
		// One fixed layout and one free collage; adds holds the first cell's add position for the
		// fixed one and (300, 0) for the free one.
		StickerActivityPath[] collages = { open(101, R.drawable.gridtemplate_1), open(101, 0) };
		float[][] adds = { Constant.getRegularAddForLayout(R.drawable.gridtemplate_1)[0], { 300, 0 } };
		for (int i = 0; i < collages.length; i++) {
			tap(view(collages[i]), button(collages[i], adds[i]));
			Intent request = shadowOf(collages[i]).getNextStartedActivityForResult().intent;
			shadowOf(collages[i]).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", photo));
			// Nothing is placed before the idle, so the photo reaches the view only through a post
			// to the main thread.
			assertTrue(view(collages[i]).getImages().isEmpty());
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, view(collages[i]).getImages().size());
		}
	}

	@Test
	public void stickersFramesAndTextGoOnTheCollage() throws Exception {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_1);
		// Opens the sticker panel, whose first child adds a sticker at the view's horizontal
		// middle.
		activity.findViewById(R.id.imageViewSticker2).performClick();
		((ViewGroup) activity.findViewById(R.id.linearLayout_sticker)).getChildAt(0).performClick();
		ImageObjectPath sticker = (ImageObjectPath) view(activity).getImages().get(0);
		assertTrue(sticker.isSticker());
		assertEquals(view(activity).getWidth() / 2, sticker.getCenterX(), 0.5f);

		activity.findViewById(R.id.imagrView_Frame).performClick();
		((ViewGroup) activity.findViewById(R.id.textureLayout)).getChildAt(1).performClick();
		// Frame child 1, just clicked, must give a frame bitmap 120 px wide.
		assertEquals(120, view(activity).getFrame().getWidth());

		TextArtActivity_New text = addText(activity, "Hi");
		assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
		Bitmap art = BitmapFactory.decodeFile(shadowOf(text).getResultIntent().getStringExtra("textimgurl"));
		// The text tool's texture is read from its own intent, and the art must contain that
		// texture's corner colour.
		int texture = BitmapFactory.decodeResource(activity.getResources(), text.getIntent().getIntExtra("selectedTextureResId", 0)).getPixel(0, 0);
		assertTrue(countColor(art, texture) > 0);
		assertEquals(2, view(activity).getImages().size());
		// The art goes in as the second object, as wide as its bitmap.
		assertEquals(art.getWidth(), ((ImageObjectPath) view(activity).getImages().get(1)).getWidth());
	}

	/** Writes words in the text tool that the Text button opens, and hands its result back. */
	static TextArtActivity_New addText(StickerActivityPath activity, String words) {
		activity.findViewById(R.id.imageViewAddText).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		TextArtActivity_New text = Robolectric.buildActivity(TextArtActivity_New.class, request).setup().get();
		// The tool's form is the content view's first child: child 0 takes the words and child 1
		// finishes with a result.
		ViewGroup form = (ViewGroup) ((ViewGroup) text.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(words);
		form.getChildAt(1).performClick();
		// The tool's result code and intent go back under the same request.
		shadowOf(activity).receiveResult(request, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
		return text;
	}

	static int countColor(Bitmap bitmap, int color) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				// Counts exact matches only, over every pixel.
				count += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void freehandStrokesTakeThePickedColourAndUndoAndRedo() throws Exception {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_1);
		activity.findViewById(R.id.imageViewDrawFreehand).performClick();
		// The colour picker sits in colorRelative. Child 4 of its first child group sets the
		// colour the test expects to be blue, and child 2 closes the picker, emptying
		// colorRelative.
		ViewGroup picker = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.colorRelative)).getChildAt(0);
		((ViewGroup) picker.getChildAt(0)).getChildAt(4).performClick();
		picker.getChildAt(2).performClick();
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.colorRelative)).getChildCount());

		StickerViewPath view = view(activity);
		touch(view, MotionEvent.ACTION_DOWN, 50, 200);
		// A 200 px horizontal stroke along y 200, on which x 55 lies.
		touch(view, MotionEvent.ACTION_MOVE, 250, 200);
		touch(view, MotionEvent.ACTION_UP, 250, 200);
		assertEquals(Color.BLUE, render(view).getPixel(55, 200));
		activity.findViewById(R.id.imageViewUndoClick).performClick();
		// Undo removes the stroke and redo puts it back.
		assertFalse(render(view).getPixel(55, 200) == Color.BLUE);
		activity.findViewById(R.id.imageViewRedoClick).performClick();
		assertEquals(Color.BLUE, render(view).getPixel(55, 200));
		activity.findViewById(R.id.imageViewDoneClick).performClick();
		// Done ends drawing without adding an object.
		assertTrue(view.getImages().isEmpty());

		// Closing the bar with its own button ends drawing too.
		activity.findViewById(R.id.imageViewDrawFreehand).performClick();
		// The two clicks open and then close the bar.
		activity.findViewById(R.id.imageViewDrawFreehand).performClick();
		touch(view, MotionEvent.ACTION_DOWN, 50, 300);
		touch(view, MotionEvent.ACTION_MOVE, 250, 300);
		touch(view, MotionEvent.ACTION_UP, 250, 300);
		assertFalse(render(view).getPixel(55, 300) == Color.BLUE);
	}

	@Test
	public void saveWritesTheCollageCroppedToItsSquareThenOffersTheGallery() throws Exception {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_1);
		// With no photo, saving only shows a toast.
		activity.findViewById(R.id.image_view_save).performClick();
		assertEquals(activity.getString(R.string.toast_msg_save_clicked), ShadowToast.getTextOfLatestToast());

		tap(view(activity), button(activity, Constant.getRegularAddForLayout(R.drawable.gridtemplate_1)[0]));
		pick(activity, photo("a.png", Color.RED));
		activity.findViewById(R.id.image_view_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one file must exist in this folder under external storage.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Pixelnest/MagicPhoto").listFiles();
		assertEquals(1, saved.length);
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		// The saved picture is the 320 by 320 square, the same 320 that button() assumes, and its
		// centre shows the red photo.
		assertEquals(320, png.getWidth());
		assertEquals(320, png.getHeight());
		assertEquals(Color.RED, png.getPixel(160, 160));

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CreationGallery2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backClosesTheOpenPanelThenDeletesTheTempFolderAndTheLinksOpenTheirPages() throws Exception {
		// x.png makes Constant.TEMP non-empty, so its removal on exit is checked on a folder with
		// content.
		new File(Constant.TEMP).mkdirs();
		new FileOutputStream(Constant.TEMP + "x.png").close();
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_1);
		activity.findViewById(R.id.image_view_edit).performClick();
		// The first back closes the open texture panel and keeps the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.findViewById(R.id.teture_option).isShown());
		assertFalse(activity.isFinishing());
		// The second back finishes the activity and deletes Constant.TEMP.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertFalse(new File(Constant.TEMP).exists());

		// The activity object still answers clicks after finishing; each link's intent is checked
		// by its URI scheme, host or component.
		activity.findViewById(R.id.buttonMoreApps).performClick();
		assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
		activity.findViewById(R.id.buttonGift).performClick();
		assertEquals("play.google.com", shadowOf(activity).getNextStartedActivity().getData().getHost());
		activity.findViewById(R.id.buttonCreations).performClick();
		assertEquals(CreationGallery2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Runs the photo tool on the activity's last request and hands its result back. */
	static String runTool(StickerActivityPath activity, int requestCode) {
		// Takes the newest for-result request, which must target PhotoToolActivity with the given
		// request code.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PhotoToolActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(requestCode, request.requestCode);
		// Building the tool runs it, and by the end of setup it must have set a result saying the
		// bitmap changed.
		Activity tool = Robolectric.buildActivity(PhotoToolActivity.class, request.intent).setup().get();
		assertTrue(shadowOf(tool).getResultIntent().getBooleanExtra("bitmapchanged", false));
		shadowOf(activity).receiveResult(request.intent, shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
		// savepath is where the tool wrote its output, which callers compare with the photo's new
		// URL.
		return request.intent.getStringExtra("savepath");
	}

	@Test
	public void editInAFixedCollagePutsTheEditedPhotoInItsOwnCell() throws Exception {
		StickerActivityPath activity = twoPhotos();
		float[] left = button(activity, Constant.getRegularAddForLayout(R.drawable.gridtemplate_2)[0]);

		doubleTap(view(activity), left);
		// Item 0 of the menu is edit, sent with request code 200.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		String saved = runTool(activity, 200);
		// The edited file is written under Constant.TEMP.
		assertTrue(saved.startsWith(Constant.TEMP));
		assertEquals(2, view(activity).getImages().size());
		// There are still two objects, with the edited one last, lying in the left cell and the
		// left half, and still red.
		ImageObjectPath edited = (ImageObjectPath) view(activity).getImages().get(1);
		assertEquals(saved, edited.getUrl());
		assertTrue(edited.containsPoint(left[0], left[1]));
		assertTrue(edited.getCenterX() < view(activity).getWidth() / 2);
		assertEquals(Color.RED, render(view(activity)).getPixel((int) left[0], (int) left[1]));
	}

	@Test
	public void cutInAFreeCollageReplacesThePhotoWhereItIs() throws Exception {
		// A free collage, opened through TYPE_FREE_GRIDS with no frame.
		StickerActivityPath activity = open(Constant.TYPE_FREE_GRIDS, 0);
		tap(view(activity), button(activity, new float[] { 300, 0 }));
		pick(activity, photo("a.png", Color.RED));
		ImageObjectPath image = (ImageObjectPath) view(activity).getImages().get(0);
		float x = image.getCenterX(), y = image.getCenterY();
		Bitmap before = image.getBitmap();

		doubleTap(view(activity), new float[] { x, y });
		// Item 2 is cut, sent with request code 10.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		String saved = runTool(activity, 10);
		// The same object takes the new URL and a new bitmap but keeps its centre.
		assertEquals(saved, image.getUrl());
		assertFalse(before == image.getBitmap());
		assertEquals(x, image.getCenterX(), 0.5f);
		assertEquals(y, image.getCenterY(), 0.5f);
	}

	@Test
	public void textureItemsKeepTheirSmallSquare() {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_1);
		activity.findViewById(R.id.image_view_edit).performClick();
		// Idling lets the texture strip lay out before its sizes are read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup textures = (ViewGroup) activity.findViewById(R.id.containerTextures);
		// Each item must be 56 px square.
		assertEquals(56, textures.getChildAt(0).getHeight());
		assertEquals(56, textures.getChildAt(0).getWidth());
	}

	@Test
	public void editAfterALayoutChangePutsThePhotoBackInItsCell() throws Exception {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_9);
		// Fills every cell of gridtemplate_9 with the red photo.
		for (float[] add : Constant.getRegularAddForLayout(R.drawable.gridtemplate_9)) {
			tap(view(activity), button(activity, add));
			pick(activity, photo("a.png", Color.RED));
		}
		activity.findViewById(R.id.layoutViewAddTemplate).performClick();
		((ViewGroup) activity.findViewById(R.id.containerFrame_style)).getChildAt(1).performClick();
		// Child 1 of the strip, just clicked, is taken as gridtemplate_2.
		float[] left = button(activity, Constant.getRegularAddForLayout(R.drawable.gridtemplate_2)[0]);

		doubleTap(view(activity), left);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		String saved = runTool(activity, 200);
		// The edited photo comes back as the second object, in the first cell of the new layout.
		ImageObjectPath edited = (ImageObjectPath) view(activity).getImages().get(1);
		assertEquals(saved, edited.getUrl());
		assertTrue(edited.containsPoint(left[0], left[1]));
	}

	/** twoPhotos with the left photo edited once: the photo's cell, as the next double tap takes it. */
	static float[] editedLeft(StickerActivityPath activity) {
		// The first edit goes through runTool. The second double tap and its item 0 leave a
		// further dialog open for the caller to answer.
		float[] left = button(activity, Constant.getRegularAddForLayout(R.drawable.gridtemplate_2)[0]);
		doubleTap(view(activity), left);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		runTool(activity, 200);
		doubleTap(view(activity), left);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		return left;
	}

	@Test
	public void editingTheEditedPhotoKeepsItsPicture() throws Exception {
		StickerActivityPath activity = twoPhotos();
		float[] left = editedLeft(activity);
		// Item 0 of that dialog edits the edited photo, whose output must still be red.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		String saved = runTool(activity, 200);
		assertEquals(Color.RED, BitmapFactory.decodeFile(saved).getPixel(10, 10));
		assertEquals(Color.RED, render(view(activity)).getPixel((int) left[0], (int) left[1]));
	}

	@Test
	public void theOriginalPictureOptionHandsTheToolTheFirstPhoto() throws Exception {
		StickerActivityPath activity = twoPhotos();
		editedLeft(activity);
		// Item 1 picks the original picture.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		// peek leaves the request queued, so runTool can still take it.
		String input = shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("inputpath");
		assertTrue(input.endsWith(File.separator + "image_original.png"));
		assertEquals(Color.RED, BitmapFactory.decodeFile(input).getPixel(10, 10));
		runTool(activity, 200);
	}

	@Test
	public void aPickedTextureStaysWhenTheLayoutChanges() {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_2);
		((ViewGroup) activity.findViewById(R.id.containerTextures)).getChildAt(3).performClick();
		// Texture 3 was picked before the layout changes to child 8.
		activity.findViewById(R.id.layoutViewAddTemplate).performClick();
		((ViewGroup) activity.findViewById(R.id.containerFrame_style)).getChildAt(8).performClick();
		int texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.texture_04).getPixel(0, 0);
		assertEquals(texture, view(activity).getTexture().getPixel(2, 2));
	}

	@Test
	public void aPhotoDoubleTappedThenCancelledOrEditedStaysThroughALayoutChange() throws Exception {
		StickerActivityPath activity = twoPhotos();
		float[] left = button(activity, Constant.getRegularAddForLayout(R.drawable.gridtemplate_2)[0]);
		doubleTap(view(activity), left);
		// Cancelling the menu must not disturb the later edit or the layout change.
		ShadowAlertDialog.getLatestDialog().cancel();
		doubleTap(view(activity), left);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		String saved = runTool(activity, 200);
		activity.findViewById(R.id.layoutViewAddTemplate).performClick();
		((ViewGroup) activity.findViewById(R.id.containerFrame_style)).getChildAt(8).performClick();
		assertEquals(2, view(activity).getImages().size());
		// The edited photo ends first in the list and in the first cell of gridtemplate_9.
		ImageObjectPath first = (ImageObjectPath) view(activity).getImages().get(0);
		assertEquals(saved, first.getUrl());
		float[] at = button(activity, Constant.getRegularAddForLayout(R.drawable.gridtemplate_9)[0]);
		assertTrue(first.containsPoint(at[0], at[1]));
	}

	@Test
	public void textLandsCentredInTheView() {
		StickerActivityPath activity = open(101, R.drawable.gridtemplate_1);
		addText(activity, "Hello Collage");
		// The text art lands at the view's centre on both axes.
		ImageObjectPath art = (ImageObjectPath) view(activity).getImages().get(0);
		assertEquals(view(activity).getWidth() / 2, art.getCenterX(), 0.5f);
		assertEquals(view(activity).getHeight() / 2, art.getCenterY(), 0.5f);
	}
}

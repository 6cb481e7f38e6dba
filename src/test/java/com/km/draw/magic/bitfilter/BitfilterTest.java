/*
 * Exercises the bitmap effect code on small synthetic bitmaps. FilterTask runs a numbered effect
 * and reports to the activity that started it, FilterHelper and the curve classes compute colour
 * rules on the CPU, PixelArt redraws a picture as a grid of shapes, and FilterView shows a bitmap
 * and sends its effects back to the activity. setUp makes AsyncTasks run inline, so a task's work
 * and its progress dialog finish within one main-looper idle.
 */
package com.km.draw.magic.bitfilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.km.draw.magic.bitfilter.util.AppConstant;
import com.km.draw.magic.bitfilter.util.FilterTask;
import com.km.draw.magic.bitfilter.util.FilterView;
import com.km.draw.magic.bitfilter.util.PixelArt;
import com.norvetro.magic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitfilterTest {

	/** A screen that runs the effects, as their callers do: it hears their results. */
	public static class EffectsActivity extends Activity implements FilterTask.FilterListener {
		/**
		 * Holds the last bitmap a task handed back; run clears it first so a stale result cannot
		 * pass.
		 */
		Bitmap result;

		@Override
		public void onFilterApplied(Bitmap resultBmp) {
			result = resultBmp;
		}
	}

	private EffectsActivity activity;

	@Before
	public void setUp() {
		// With the inline executor each execute finishes its background step at once, leaving only
		// the posted result for the looper to deliver.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		activity = Robolectric.buildActivity(EffectsActivity.class).setup().get();
	}

	private static Bitmap gradient() {
		Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				bmp.setPixel(x, y, Color.rgb(x * 6, y * 6, 255 - x * 3));
			}
		}
		return bmp;
	}

	/**
	 * Runs the task, drains the main looper so the result callback fires, and requires the
	 * progress dialog to be closed by then.
	 */
	private Bitmap run(int type, Bitmap bmp) {
		activity.result = null;
		new FilterTask(activity, type, bmp).execute();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return activity.result;
	}

	@Test
	public void everyEffectTypeGivesItsOwnResultToTheActivity() {
		Bitmap src = gradient();
		// Types 4 and 21 hand back the very bitmap they were given.
		assertSame(src, run(4, src));
		assertSame(src, run(21, src));
		List<int[]> seen = new ArrayList<int[]>();
		seen.add(AndroidUtils.bitmapToIntArray(src));
		// Each other type from 1 to 20 must change the picture and give pixels different from the
		// source and from every earlier type.
		for (int type = 1; type <= 20; type++) {
			if (type == 4) {
				continue;
			}
			// A fresh gradient for each run, so no effect sees another's output.
			Bitmap result = run(type, gradient());
			assertEquals(40, result.getWidth());
			int[] pixels = AndroidUtils.bitmapToIntArray(result);
			for (int[] other : seen) {
				assertFalse("type " + type, Arrays.equals(other, pixels));
			}
			seen.add(pixels);
			// The centre pixel checks one rule per type: type 1 gives grey, type 2 red above green
			// above blue, type 3 green more than twice red with red equal to blue.
			int c = result.getPixel(20, 20);
			if (type == 1) {
				assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
			} else if (type == 2) {
				assertTrue(Color.red(c) > Color.green(c) && Color.green(c) > Color.blue(c));
			} else if (type == 3) {
				assertTrue(Color.green(c) > 2 * Color.red(c) && Color.red(c) == Color.blue(c));
			}
		}
	}

	@Test
	public void gpuEffectsAndColourAdjustmentComputeTheirRulesOnTheCpu() throws Exception {
		// Two flat halves: cyan-ish left, red-ish right, meeting between columns 3 and 4.
		Bitmap src = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.rgb(30, 200, 220));
		for (int x = 4; x < 8; x++) {
			for (int y = 0; y < 4; y++) {
				src.setPixel(x, y, Color.rgb(240, 20, 40));
			}
		}
		// Left half rgb(30, 200, 220), right half rgb(240, 20, 40); CGA maps them to the opaque
		// colours 0xff55ffff and 0xffff55ff.
		Bitmap cga = FilterHelper.applyGPUFilter(activity, src, PixelFilter.GPU_EFFECTS.CGA);
		assertEquals(0xff55ffff, cga.getPixel(0, 0));
		assertEquals(0xffff55ff, cga.getPixel(7, 0));
		// Inverse subtracts each channel from 255: 30, 200, 220 become 225, 55, 35.
		assertEquals(Color.rgb(225, 55, 35),
				FilterHelper.applyGPUFilter(activity, src, PixelFilter.GPU_EFFECTS.INVERSE).getPixel(0, 0));
		assertEquals(Color.rgb(25, 204, 229),
				FilterHelper.applyGPUFilter(activity, src, PixelFilter.GPU_EFFECTS.POSTER).getPixel(0, 0));
		// Sketch leaves flat areas white and darkens column 3, next to the colour change.
		Bitmap sketch = FilterHelper.applyGPUFilter(activity, src, PixelFilter.GPU_EFFECTS.SKETCH);
		assertEquals(Color.WHITE, sketch.getPixel(0, 0));
		assertTrue(Color.red(sketch.getPixel(3, 0)) < 128);
		// Smooth toon keeps the posterised colour on the flat area and draws black on column 4, at
		// the edge.
		Bitmap toon = FilterHelper.applyGPUFilter(activity, src, PixelFilter.GPU_EFFECTS.SMOOTHTOON);
		assertEquals(Color.rgb(25, 204, 229), toon.getPixel(0, 0));
		assertEquals(Color.BLACK, toon.getPixel(4, 0));
		// The hue shift turns the red right half into a colour where green leads, then red, then
		// blue.
		int hue = FilterHelper.applyGPUFilter(activity, src, PixelFilter.GPU_EFFECTS.HUE).getPixel(7, 0);
		assertTrue(Color.green(hue) > Color.red(hue) && Color.red(hue) > Color.blue(hue));

		// Zero brightness, saturation and contrast leave the pixel unchanged.
		assertEquals(src.getPixel(0, 0), FilterHelper.applyCSBFilter(src, 0, 0, 0).getPixel(0, 0));
		// Contrast 255 doubles the distance from 128; brightness 100 adds 25.
		assertEquals(Color.rgb(0, 255, 255), FilterHelper.applyCSBFilter(src, 0, 0, 255).getPixel(0, 0));
		// Brightness 100 adds 25, so 30, 200, 220 become 55, 225, 245; in the contrast case above,
		// 30 goes to 128 − 2 × 98 = −68 and clamps to 0, while 200 and 220 pass 255 and clamp
		// there.
		assertEquals(Color.rgb(55, 225, 245), FilterHelper.applyCSBFilter(src, 100, 0, 0).getPixel(0, 0));
		// Saturation −255 removes all colour, leaving equal channels.
		int grey = FilterHelper.applyCSBFilter(src, 0, -255, 0).getPixel(0, 0);
		assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
	}

	/**
	 * Builds a curve from control x positions and y values, both in 0..1.
	 */
	private static Curve curve(float[] x, float... y) {
		Curve curve = new Curve();
		curve.x = x;
		curve.y = y;
		return curve;
	}

	@Test
	public void curvesRunStraightThroughTheirPointsAndFlatBeyondThem() {
		// Points (0, 0.2), (0.2, 1), (1, 0): table[0] is 0.2 × 255 = 51, table[51] is the peak
		// 255, and table[102] (0.4) lies a quarter of the way down the falling segment, 0.75 × 255
		// = 191.
		int[] table = curve(new float[] { 0, 51 / 255f, 1 }, 0.2f, 1, 0).makeTable();
		assertEquals(51, table[0]);
		assertEquals(255, table[51]);
		assertEquals(191, table[102]);
		assertEquals(0, table[255]);

		// With points only from 0.2 to 0.8, inputs below map flat to 0, inputs above to 255, and
		// 128 (about 0.502) lies about halfway, giving 128.
		Curve inner = curve(new float[] { 0.2f, 0.8f }, 0, 1);
		table = inner.makeTable();
		assertEquals(0, table[10]);
		assertEquals(128, table[128]);
		assertEquals(255, table[250]);

		// Red through inner, green inverted, blue flat at the middle; alpha stays.
		CurvesFilter filter = new CurvesFilter();
		filter.setCurves(new Curve[] { inner, curve(new float[] { 0, 1 }, 1, 0), curve(new float[] { 0, 1 }, 0.5f, 0.5f) });
		// For 0x80102030: red 16 is below 0.2 and maps to 0, green 32 inverts to 223 (0xdf), blue
		// maps to 0.5 × 255 rounded to 128 (0x80), and alpha 0x80 passes through.
		assertArrayEquals(new int[] { 0x8000df80 }, filter.filter(new int[] { 0x80102030 }, 1, 1));
	}

	@Test
	public void pixelArtDrawsOneShapePerGridCellInItsCentreColourOnBlack() {
		Bitmap src = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.RED);
		for (int x = 8; x < 16; x++) {
			for (int y = 0; y < 8; y++) {
				src.setPixel(x, y, Color.BLUE);
			}
		}
		int red = Color.RED, blue = Color.BLUE, black = Color.BLACK;
		// Cell and shape both 8 fill each 8x8 cell solid with its colour, red on the left and blue
		// on the right.
		assertPixels(PixelArt.renderPixels(src, 8, 8, PixelArt.SHAPE.SQUARE), 0, 0, red, 7, 7, red, 8, 0, blue);
		// The circle leaves the cell corner black but covers (1, 1); (12, 4) is inside the blue
		// cell.
		assertPixels(PixelArt.renderPixels(src, 8, 8, PixelArt.SHAPE.CIRCLE), 0, 0, black, 1, 1, red, 12, 4, blue);
		// The diamond leaves (1, 1) black, while (4, 1) on the middle column is filled.
		assertPixels(PixelArt.renderPixels(src, 8, 8, PixelArt.SHAPE.DIAMOND), 1, 1, black, 4, 1, red);
		// A cell of 4 with a shape of 2: each shape leaves a black line around it.
		assertPixels(PixelArt.renderPixels(src, 4, 2, PixelArt.SHAPE.SQUARE), 0, 0, black, 1, 1, red, 6, 6, red, 7, 7,
				black, 13, 2, blue);
	}

	/** Checks triples of x, y and the colour there. */
	private static void assertPixels(Bitmap bmp, int... expected) {
		// The message names the x,y that failed.
		for (int i = 0; i < expected.length; i += 3) {
			assertEquals(expected[i] + "," + expected[i + 1], expected[i + 2], bmp.getPixel(expected[i], expected[i + 1]));
		}
	}

	@Test
	public void cropBlackAreaCutsToTheNonBlackPixelsAndKeepsABlackImage() {
		FilterTask task = new FilterTask(activity, 1, null);
		Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.BLACK);
		// An all-black bitmap has nothing to crop to, and the same bitmap comes back.
		assertSame(bmp, task.cropBlackArea(bmp));
		bmp.setPixel(2, 3, Color.WHITE);
		// A single white pixel gives a crop 1 pixel wide.
		assertEquals(1, task.cropBlackArea(bmp).getWidth());
		// Transparent is not black; the box keeps its last column and row.
		bmp.setPixel(6, 8, Color.TRANSPARENT);
		Bitmap cropped = task.cropBlackArea(bmp);
		// The box runs from (2, 3) to (6, 8) inclusive: 6 − 2 + 1 = 5 wide and 8 − 3 + 1 = 6 high,
		// with the white pixel at its origin.
		assertEquals(5, cropped.getWidth());
		assertEquals(6, cropped.getHeight());
		assertEquals(Color.WHITE, cropped.getPixel(0, 0));
	}

	@Test
	public void filterViewDrawsFittedInItsThreeModesAndGivesTheResultAtBitmapSize() {
		boolean[] loaded = { false };
		FilterView view = new FilterView(activity);
		view.setListener(() -> loaded[0] = true);
		Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.rgb(200, 50, 50));
		// The bitmap may come before the size: the size fits it then.
		view.setBitmap(bmp, true);
		// Laying out at 40x20 after the bitmap is set fits the 10x10 bitmap to 20x20, centred
		// across columns 10 to 29, and fires the load listener.
		view.layout(0, 0, 40, 20);
		assertTrue(loaded[0]);
		Bitmap screen = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// Column 5 is outside the fitted picture and stays transparent; column 12 is inside it.
		assertEquals(Color.TRANSPARENT, screen.getPixel(5, 10));
		assertEquals(Color.rgb(200, 50, 50), screen.getPixel(12, 10));
		// The result comes back at the bitmap's own 10x10 size, not at the view's size.
		assertEquals(Color.rgb(200, 50, 50), view.getResultBitmap().getPixel(0, 0));

		view.setDrawMode(FilterView.DrawMode.COLOR_EDIT);
		view.setSaturation(-255);
		view.draw(new Canvas(screen));
		int grey = screen.getPixel(12, 10);
		assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
		// The colour edit reaches the result too: its last pixel matches the grey shown on screen.
		assertEquals(grey, view.getResultBitmap().getPixel(9, 9));

		view.setDrawMode(FilterView.DrawMode.FILTER);
		assertEquals(Color.rgb(200, 50, 50), view.getResultBitmap().getPixel(0, 0));
		// A mode number outside the three named modes gives a transparent result.
		view.setDrawMode(5);
		assertEquals(Color.TRANSPARENT, view.getResultBitmap().getPixel(0, 0));

		// Its effects go to the activity: PixelArt through EffectTask, a numbered effect through FilterTask.
		view.setFilter(gradient(), 8, 4, PixelArt.SHAPE.SQUARE);
		shadowOf(Looper.getMainLooper()).idle();
		// Cell 8 with shape 4 leaves the cell corner black and fills the centre (4, 4) with the
		// gradient's colour there.
		assertEquals(Color.BLACK, activity.result.getPixel(0, 0));
		assertEquals(gradient().getPixel(4, 4), activity.result.getPixel(4, 4));
		view.setFilter(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Effect 1 runs on the view's own bitmap, not on the gradient passed before, and its
		// result matches PhotoUtil.toGray of that bitmap.
		assertEquals(PhotoUtil.toGray(bmp).getPixel(0, 0), activity.result.getPixel(0, 0));

		// A filter still waiting is cancelled by the next effect, and its dialog goes with it.
		List<Runnable> waiting = new ArrayList<Runnable>();
		// Queuing runnables instead of running them keeps the next FilterTask pending with its
		// dialog open.
		ShadowPausedAsyncTask.overrideExecutor(waiting::add);
		view.setFilter(1);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		view.setFilter(gradient(), 8, 4, PixelArt.SHAPE.SQUARE);
		shadowOf(Looper.getMainLooper()).idle();
		// The waiting task's dialog is closed once the pixel-art effect has run.
		assertFalse(progress.isShowing());
	}

	@Test
	public void effectMenuHandsTheTappedDrawableIdToTheListener() {
		int[] chosen = { 0 };
		LinearLayout menu = new LinearLayout(activity);
		// Thirteen effects; the third item reports gallery_filter3, since each tap passes the
		// drawable id it shows.
		UtilUIEffectMenu.loadEffects(activity, menu, id -> chosen[0] = id, AppConstant.EFFECT_ARRAY);
		assertEquals(13, menu.getChildCount());
		menu.getChildAt(2).performClick();
		assertEquals(R.drawable.gallery_filter3, chosen[0]);

		// The overload that takes names also labels each icon, here F5 on the fifth.
		UtilUIEffectMenu.loadEffects(activity, menu, id -> chosen[0] = id, AppConstant.EFFECT_ARRAY,
				AppConstant.EFFECT_NAME);
		assertEquals(13, menu.getChildCount());
		assertEquals("F5", ((TextView) menu.getChildAt(4).findViewById(R.id.textView_cat_name)).getText());
		menu.getChildAt(4).performClick();
		assertEquals(R.drawable.gallery_filter5, chosen[0]);
	}
}

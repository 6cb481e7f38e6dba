/*
 * Drives StickerView with synthetic MotionEvents to check which object a touch grabs, how two
 * fingers scale and turn it, when a double tap deletes it, and that each blur starts from the
 * unblurred picture. The first two tests fill the field view through add(). The last two build a
 * Player activity and use its own StickerView, after setting the static PhotoPickScreen.bmp and
 * Player.effectResult that it reads.
 */
package com.km.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.norvetro.magic.R;
import com.norvetro.magic.ui.PhotoPickScreen;
import com.norvetro.magic.ui.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty view that was
	 * never laid out.
	 */
	private final StickerView view = new StickerView(RuntimeEnvironment.getApplication());

	/** A touch event at time ms with one or two points (x, y, x, y). */
	private static MotionEvent touch(long time, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Ids equal indices, so pointer 1 is the one the tests shift into ACTION_POINTER_DOWN
			// and ACTION_POINTER_UP.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// Down time is always 0. After the coords come meta state, button state, x and y
		// precision, device, edge flags, source and flags.
		return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void tap(StickerView view, long time, float x, float y) {
		view.onTouchEvent(touch(time, MotionEvent.ACTION_DOWN, x, y));
		view.onTouchEvent(touch(time + 50, MotionEvent.ACTION_UP, x, y));
	}

	/**
	 * init comes before loadImages, which places the image with its centre at the point, cut to
	 * whole pixels.
	 */
	private ImageObject add(int width, int height, float x, float y, boolean isSticker) {
		ImageObject image = new ImageObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		image.setSticker(isSticker);
		view.init(image);
		view.loadImages(RuntimeEnvironment.getApplication(), true, new int[] { (int) x, (int) y });
		return image;
	}

	@Test
	public void aTouchDragsTheTopmostObjectUnderItAndBringsItToTheTop() {
		// The frame spans 68 to 132 across, and the sticker and the plain image span 88 to 152, so
		// (110, 100) lies in all three.
		ImageObject frame = add(64, 64, 100, 100, false);
		ImageObject sticker = add(64, 64, 120, 100, true);
		// A plain Image added last still yields to the sticker under the same point.
		Image plain = new Image(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		view.init(plain);
		view.loadImages(RuntimeEnvironment.getApplication(), true, new int[] { 120, 100 });

		view.onTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 110, 100));
		view.onTouchEvent(touch(10, MotionEvent.ACTION_MOVE, 130, 120));
		view.onTouchEvent(touch(20, MotionEvent.ACTION_UP, 130, 120));
		// The move of (20, 20) takes the sticker from (120, 100) to (140, 120), and the drag
		// leaves it last in getImages.
		assertEquals(140, sticker.getCenterX(), 0.01);
		assertEquals(120, sticker.getCenterY(), 0.01);
		assertEquals(100, frame.getCenterX(), 0.01);
		assertSame(sticker, view.getImages().get(2));

		// Only the frame lies under (75, 100) now; it moves and comes to the top.
		view.onTouchEvent(touch(100, MotionEvent.ACTION_DOWN, 75, 100));
		// The sticker now spans 108 to 172 and the plain image 88 to 152, so x 75 falls only in
		// the frame's 68 to 132. The move of (-10, -10) puts it at (90, 90).
		view.onTouchEvent(touch(110, MotionEvent.ACTION_MOVE, 65, 90));
		assertEquals(90, frame.getCenterX(), 0.01);
		assertEquals(90, frame.getCenterY(), 0.01);
		assertSame(frame, view.getImages().get(2));

		// Nothing under the finger: nothing moves.
		view.onTouchEvent(touch(200, MotionEvent.ACTION_DOWN, 300, 300));
		view.onTouchEvent(touch(210, MotionEvent.ACTION_MOVE, 250, 250));
		assertEquals(90, frame.getCenterX(), 0.01);
		assertEquals(140, sticker.getCenterX(), 0.01);
	}

	@Test
	public void twoFingersScaleAndTurnTheObjectWhichIsThenHitInsideItsTurnedOutline() {
		ImageObject sticker = add(80, 20, 100, 100, true);
		view.onTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 90, 100));
		// Fingers at x 90 and 110 on y 100, over the 80 by 20 sticker, give a spread of 20 with
		// the middle at (100, 100).
		view.onTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 90, 100, 110, 100));
		// The spread doubles while the fingers turn a quarter round about their middle.
		view.onTouchEvent(touch(20, MotionEvent.ACTION_MOVE, 100, 80, 100, 120));
		// A spread of 40 over 20 gives scale 2. The line between the fingers turns from horizontal
		// to vertical, which is π/2, and the middle stays put.
		assertEquals(2, sticker.getScaleX(), 0.01);
		assertEquals(2, sticker.getScaleY(), 0.01);
		assertEquals(Math.PI / 2, sticker.getAngle(), 0.01);
		assertEquals(100, sticker.getCenterX(), 0.01);

		// A pinch to a twentieth would leave it 8 px across: refused.
		view.onTouchEvent(touch(30, MotionEvent.ACTION_MOVE, 100, 99, 100, 101));
		assertEquals(2, sticker.getScaleX(), 0.01);
		view.onTouchEvent(touch(40, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 99, 100, 101));
		view.onTouchEvent(touch(50, MotionEvent.ACTION_UP, 100, 99));

		// Now 40 px wide and 160 px tall about (100, 100).
		assertTrue(sticker.containsPoint(100, 170));
		// (100, 170) is 70 below the centre, within half the height of 80. (170, 100) is 70 to the
		// right, beyond half the width of 20.
		assertFalse(sticker.containsPoint(170, 100));
	}

	@Test
	public void aDoubleTapInThePlayerDeletesAStickerButNotTheFrame() {
		PhotoPickScreen.bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		PhotoPickScreen.bmp.eraseColor(Color.RED);
		Player.effectResult = PhotoPickScreen.bmp;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player.class).putExtra("SelectedFrame", 1);
		Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		StickerView view = (StickerView) player.findViewById(R.id.stickerView);
		((ViewGroup) player.findViewById(R.id.stickers)).getChildAt(2).performClick();
		// The third strip child, just clicked, adds a sticker. The test expects it as the second
		// object, lying under the view's centre where the taps land.
		assertEquals(2, view.getImages().size());
		float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;

		// Two taps 400 ms apart are no double tap.
		tap(view, 0, cx, cy);
		// Downs 400 ms apart do nothing, while downs 200 ms apart delete, which brackets the
		// double-tap window.
		tap(view, 400, cx, cy);
		assertEquals(2, view.getImages().size());
		tap(view, 1000, cx, cy);
		tap(view, 1200, cx, cy);
		assertEquals(1, view.getImages().size());
		assertFalse(((ImageObject) view.getImages().get(0)).isSticker());
		// Only the frame is left, and the same 200 ms pair leaves it in place.
		tap(view, 2000, cx, cy);
		tap(view, 2200, cx, cy);
		assertEquals(1, view.getImages().size());
	}

	@Test
	public void eachBlurOfThePlayersBackgroundStartsFromTheSharpPicture() {
		// AsyncTask work runs at once on the calling thread, but what it posts still waits for the
		// main looper to idle.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		PhotoPickScreen.bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		PhotoPickScreen.bmp.eraseColor(Color.RED);
		// Red on the left, blue on the right: a blur shows at the edge.
		Player.effectResult = PhotoPickScreen.bmp.copy(Bitmap.Config.ARGB_8888, true);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(Player.effectResult).drawRect(20, 0, 40, 30, blue);
		Player player = Robolectric.buildActivity(Player.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		StickerView view = (StickerView) player.findViewById(R.id.stickerView);
		int x = view.getTopBitmap().getWidth() / 2 - 2, y = view.getTopBitmap().getHeight() / 2;
		int sharp = view.getTopBitmap().getPixel(x, y);

		view.updateEffect(10);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sharp != view.getTopBitmap().getPixel(x, y));
		// Radius 0 must return exactly the sharp pixel. That holds only if each blur reads the
		// sharp picture, not the last blurred one.
		view.updateEffect(0);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sharp, view.getTopBitmap().getPixel(x, y));
	}
}

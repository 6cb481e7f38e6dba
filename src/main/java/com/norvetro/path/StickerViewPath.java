package com.norvetro.path;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import com.km.drawonphotolib.genericbrushstyles.Drawing;
import com.km.view.CustomTouch;
import com.km.view.ImageObject;
import com.km.view.StickerView;
import com.norvetro.path.beans.Constant;

import java.util.ArrayList;

/**
 * The collage. A fixed layout draws its template (a 600 x 600 bitmap, kept square in the middle
 * of the screen, gapRect holding the margins) over the pictures in its cells, tiled with the
 * texture where the template is opaque, with an add button at each empty cell. A free collage
 * draws its pictures over the texture. Stickers, the frame overlay and freehand strokes go on top.
 */
public class StickerViewPath extends StickerView {

	public interface TapListener {
		void onDoubleTapListener(Object obj, CustomTouchPath.PointInfo touchPoint, int position);
	}

	public interface ClickListener {
		/** choice counts the layout's add buttons from 1. */
		void onClickListener(int layout, int choice);
	}

	public RectF gapRect = new RectF();
	private TapListener tapListener;
	private ClickListener clickListener;
	private int type, layout;
	private Bitmap bitmap, texture, frame, button;
	private Point point;
	private PointF[] buttons = new PointF[0];
	private boolean[] shown;
	private boolean freeHandDrawMode;
	private Drawing drawing;
	private ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>(), undone = new ArrayList<>();

	public StickerViewPath(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOnTapListener(TapListener listener) {
		tapListener = listener;
	}

	public void setOnButtonClickListener(ClickListener listener) {
		clickListener = listener;
	}

	@Override
	public int setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		return super.setBitmap(bitmap);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setTexture(Bitmap texture) {
		this.texture = texture;
	}

	@Override
	public Bitmap getTexture() {
		return texture;
	}

	public void setFrame2(int drawableId) {
		frame = BitmapFactory.decodeResource(getResources(), drawableId);
		invalidate();
	}

	public Bitmap getFrame() {
		return frame;
	}

	public void changeFrame(Bitmap bitmap, int layout) {
		setBitmap(bitmap);
		addButtons(layout, button, point);
	}

	/**
	 * Places the template square in the middle of the screen and puts an add button, shown, at
	 * each add point of the layout; a free collage (no layout) has one, at the square's top middle.
	 */
	public void addButtons(int layout, Bitmap button, Point point) {
		this.layout = layout;
		this.button = button;
		this.point = point;
		float side = Math.min(point.x, point.y);
		gapRect.set((point.x - side) / 2, (point.y - side) / 2, (point.x - side) / 2, (point.y - side) / 2);
		float[][] add = layout == 0 ? new float[][] { { 300, 0 } } : type == 339 ? Constant.getShapeAddForLayout(layout)
				: type == 449 ? Constant.getIrrgularAddForLayout(layout) : Constant.getRegularAddForLayout(layout);
		// Template pixels to screen pixels; the add points are in the 600 x 600 square.
		float unit = side / (bitmap == null ? 600 : bitmap.getWidth());
		buttons = new PointF[add.length];
		shown = new boolean[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new PointF(add[i][0] * unit + gapRect.left, add[i][1] * unit + gapRect.top);
			shown[i] = true;
		}
		invalidate();
	}

	public void addButton(int index) {
		shown[index] = true;
	}

	public void removeButton(int index) {
		shown[index] = false;
	}

	/**
	 * Loads the picture added last: into the cell of the given outline, centred on rect at its
	 * own scale; or, without a rect, as a free picture.
	 */
	public void loadImages(Context context, RectF rect, Path path) {
		ImageObjectPath image = (ImageObjectPath) getImages().get(getImages().size() - 1);
		if (rect == null) {
			image.load(context.getResources());
		} else {
			image.setPath(path);
			image.load(context.getResources(), new int[] { (int) rect.centerX(), (int) rect.centerY() });
		}
	}

	public void loadImages2(Context context, RectF rect, Path path) {
		loadImages(context, rect, path);
	}

	public void loadImages3(Context context, RectF rect, Path path) {
		loadImages(context, rect, path);
	}

	public void removeAllImages() {
		getImages().clear();
	}

	public void setFreHandDrawMode(boolean freeHandDrawMode) {
		this.freeHandDrawMode = freeHandDrawMode;
	}

	public void setDrawingObject(Object drawing) {
		this.drawing = (Drawing) drawing;
	}

	public void setDrawColor(int color) {
		drawing.setColor(color);
	}

	public void onClickUndo() {
		if (!strokes.isEmpty()) {
			undone.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	public void onClickRedo() {
		if (!undone.isEmpty()) {
			strokes.add(undone.remove(undone.size() - 1));
			invalidate();
		}
	}

	/**
	 * In freehand mode a finger draws a stroke with the brush; otherwise a touch on a shown add
	 * button clicks it, and any other touch moves the pictures.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		if (freeHandDrawMode) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				Path stroke = new Path();
				stroke.moveTo(x, y);
				strokes.add(new Pair<>(stroke, drawing.getPaint()));
				undone.clear();
			} else {
				strokes.get(strokes.size() - 1).first.lineTo(x, y);
			}
			invalidate();
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < buttons.length; i++) {
				if (shown[i] && Math.abs(x - buttons[i].x) <= button.getWidth() / 2f
						&& Math.abs(y - buttons[i].y) <= button.getHeight() / 2f) {
					clickListener.onClickListener(layout, i + 1);
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onDoubleTap(Object img, CustomTouch.PointInfo touchPoint) {
		// A copy: the controller's point moves on with the next touch.
		CustomTouchPath.PointInfo point = new CustomTouchPath.PointInfo();
		point.set(touchPoint);
		tapListener.onDoubleTapListener(img, point, getImages().indexOf(img));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF dst = bitmap == null ? new RectF(0, 0, getWidth(), getHeight()) : new RectF(gapRect.left,
				gapRect.top, point.x - gapRect.right, point.y - gapRect.bottom);
		if (bitmap == null && texture != null) {
			canvas.drawBitmap(texture, null, dst, null);
		}
		for (Object image : getImages()) {
			((ImageObject) image).draw(canvas, true, false);
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, dst, null);
			canvas.drawBitmap(texture, null, dst, null);
		}
		if (frame != null) {
			canvas.drawBitmap(frame, null, dst, null);
		}
		for (Object image : getImages()) {
			((ImageObject) image).draw(canvas, false, true);
		}
		for (Pair<Path, Paint> stroke : strokes) {
			canvas.drawPath(stroke.first, stroke.second);
		}
		for (int i = 0; i < buttons.length && !isSaveClicked; i++) {
			if (shown[i]) {
				canvas.drawBitmap(button, buttons[i].x - button.getWidth() / 2f,
						buttons[i].y - button.getHeight() / 2f, null);
			}
		}
	}
}

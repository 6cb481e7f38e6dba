package com.km.view;

import android.view.MotionEvent;

/**
 * Turns touches into moves of the object under the finger: one finger drags it, two fingers also
 * scale it by their spread and turn it by their angle; a second touch down on the same object
 * within DOUBLE_TAP_TIME is a double tap.
 */
public class CustomTouch {
	private static final long DOUBLE_TAP_TIME = 300;

	public interface CommonListener {
		Object getDraggableObjectAtPoint(PointInfo touchPoint);

		void getPositionAndScale(Object obj, Image.PositionAndScale objPosAndScaleOut);

		boolean setPositionAndScale(Object obj, Image.PositionAndScale newObjPosAndScale, PointInfo touchPoint);

		void selectObject(Object obj, PointInfo touchPoint);

		void onDoubleTap(Object obj, PointInfo touchPoint);
	}

	/**
	 * Up to two touch points of one event; a finger being lifted is left out.
	 */
	public static class PointInfo {
		private int numPoints;
		private float[] xs = new float[2], ys = new float[2], pressures = new float[2];
		private boolean isDown;

		void set(MotionEvent event) {
			int action = event.getActionMasked();
			numPoints = 0;
			for (int i = 0; i < event.getPointerCount() && numPoints < 2; i++) {
				if (action != MotionEvent.ACTION_POINTER_UP || i != event.getActionIndex()) {
					xs[numPoints] = event.getX(i);
					ys[numPoints] = event.getY(i);
					pressures[numPoints++] = event.getPressure(i);
				}
			}
			isDown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		}

		public void set(PointInfo other) {
			numPoints = other.numPoints;
			xs = other.xs.clone();
			ys = other.ys.clone();
			pressures = other.pressures.clone();
			isDown = other.isDown;
		}

		public boolean isDown() {
			return isDown;
		}

		public int getNumTouchPoints() {
			return numPoints;
		}

		public float[] getXs() {
			return xs;
		}

		public float[] getYs() {
			return ys;
		}

		public float[] getPressures() {
			return pressures;
		}

		/** The touch point, or the middle of two. */
		public float getX() {
			return numPoints == 2 ? (xs[0] + xs[1]) / 2 : xs[0];
		}

		public float getY() {
			return numPoints == 2 ? (ys[0] + ys[1]) / 2 : ys[0];
		}
	}

	protected CommonListener listener;
	protected PointInfo point = new PointInfo();
	protected Object selected;
	private Image.PositionAndScale start = new Image.PositionAndScale();
	private Image.PositionAndScale pos = new Image.PositionAndScale();
	private float startX, startY, startSpan, startAngle;
	private int startPoints;
	private Object lastTapped;
	private long lastDownTime;

	public CustomTouch(CommonListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		point.set(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			selected = listener.getDraggableObjectAtPoint(point);
			if (selected != null && selected == lastTapped && event.getEventTime() - lastDownTime < DOUBLE_TAP_TIME) {
				listener.onDoubleTap(selected, point);
				selected = null;
			}
			lastTapped = selected;
			lastDownTime = event.getEventTime();
			listener.selectObject(selected, point);
			anchor();
		} else if (selected != null) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				selected = null;
				listener.selectObject(null, point);
			} else if (point.numPoints != startPoints) {
				anchor();
			} else if (action == MotionEvent.ACTION_MOVE) {
				float scale = 1, turn = 0;
				if (startPoints == 2) {
					scale = span() / startSpan;
					turn = angle() - startAngle;
				}
				pos.set(start.xOff + point.getX() - startX, start.yOff + point.getY() - startY, start.updateScale,
						start.scale * scale, start.updateScaleXY, start.scaleX * scale, start.scaleY * scale,
						start.updateAngle, start.angle + turn);
				listener.setPositionAndScale(selected, pos, point);
			}
		}
		return true;
	}

	// The moves are measured from here: the object's place and the touch when the fingers last
	// changed.
	private void anchor() {
		if (selected != null) {
			listener.getPositionAndScale(selected, start);
		}
		startX = point.getX();
		startY = point.getY();
		startSpan = span();
		startAngle = angle();
		startPoints = point.numPoints;
	}

	private float span() {
		return (float) Math.hypot(point.xs[1] - point.xs[0], point.ys[1] - point.ys[0]);
	}

	private float angle() {
		return (float) Math.atan2(point.ys[1] - point.ys[0], point.xs[1] - point.xs[0]);
	}
}

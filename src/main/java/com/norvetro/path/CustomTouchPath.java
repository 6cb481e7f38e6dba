package com.norvetro.path;

import com.km.view.CustomTouch;

/**
 * The collage's name for com.km.view's multi-touch controller and its PointInfo, which the
 * collage's double taps report.
 */
public class CustomTouchPath extends CustomTouch {

	public CustomTouchPath(CommonListener listener) {
		super(listener);
	}
}

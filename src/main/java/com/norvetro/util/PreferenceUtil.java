/*
 * Reads and writes one int, the drawing colour, under a fixed key in the app's default shared
 * preferences; Constant.DEFAULT_DRAW_COLOR is returned until setColor first runs.
 */
package com.norvetro.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.norvetro.path.beans.Constant;

/**
 * Keeps the freehand drawing colour in the default shared preferences.
 */
public class PreferenceUtil {
	private static final String KEY_COLOR = "draw_color";

	public static int getColor(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_COLOR,
				Constant.DEFAULT_DRAW_COLOR);
	}

	public static void setColor(Context context, int color) {
		// commit writes the value before returning.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_COLOR, color).commit();
	}
}

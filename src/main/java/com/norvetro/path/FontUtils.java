package com.norvetro.path;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Looks up a text object's font by its family name.
 */
public class FontUtils {
	public static Typeface getTypeface(Context context, String name) {
		return Typeface.create(name, Typeface.NORMAL);
	}
}

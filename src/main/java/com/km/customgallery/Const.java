/*
 * Keeps shared drawing defaults, effect ids and an intent extra key, plus two static bitmaps that
 * any code can read or replace between screens.
 */
package com.km.customgallery;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Const {
	public static final String DEFAULT_DRAW_TEXT =  "Pixelnest";
    public static final int DEFAULT_BRUSH_SIZE = 10;
    public static final int MAX_BRUSH_SIZE = 50;
    public static final int DEFAULT_DRAW_COLOR = Color.WHITE;

    /**
     * Static and mutable, so a bitmap set here stays reachable until some code replaces it or
     * clears it.
     */
    public static Bitmap mBmpOriginalImage;
	public static Bitmap mBmpResultantImage;

	public static final String EXTRA_IMAGE_URI = "imageuri";

	/**
	 * Each effect has its own int, from 201 to 208, so a single number can choose one effect.
	 */
	public interface EffectType {
		int EFFECT_TYPE_BLACK_WHITE = 201;
		int EFFECT_TYPE_OLD_PHOTO = 202;
		int EFFECT_TYPE_SEPIA = 203;
		int EFFECT_TYPE_ORIGINAL = 204;
		int EFFECT_TYPE_LOMO_FI = 205;
		int EFFECT_TYPE_EARLY_BIRD = 206;
		int EFFECT_TYPE_AMARO=207;
		int EFFECT_TYPE_REGULAR_BLUR=208;
	}
}

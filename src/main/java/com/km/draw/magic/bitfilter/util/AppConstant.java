/*
 * Holds process-wide constants: Intent extra keys, folder and file names, and two index-aligned
 * tables of effect thumbnails and labels. The tables are the kind of input
 * UtilUIEffectMenu.loadEffects takes.
 */
package com.km.draw.magic.bitfilter.util;

import android.graphics.Bitmap;

import com.norvetro.magic.R;

public class AppConstant {
	public final static String APP_TEMP_FOLDER = "rennero/temp";
	public static final String EXTRA_FROM_GALLERY = "isGallery";

	public static final String EXTRA_ORIGINAL_IMAGE_PATH = "original_image_path";
	public static final String EXTRA_OUTPUT_IMAGE_PATH = "output_image_path";
	public static final String EXTRA_LOOKS_GOOD = "looksgood";
	/**
	 * Unlike the other keys this one is not final, so any code can reassign it while the app runs.
	 */
	public static String EXTRA_CROPPED_IMAGE_PATH = "image-path";
	public static final String EXTRA_IMAGE_URI = "imguri";

	public static final String FILE_EXTENSION = ".png";
	public final static String APP_FOLDER = "BitEffect Photos";
	public final static String FOLDER_COMPLETE_IMAGE = "BitEffect_CompleteImage";

	public final static String FILE_PREFIX = "SkinColor_";
	/**
	 * A static, mutable slot that any class can read or overwrite. It holds null until something
	 * assigns a bitmap to it.
	 */
	public static Bitmap FINAL_STATE_BMP = null;

	/**
	 * Entry i is paired with EFFECT_NAME[i]. Both tables hold 13 entries, which meets the name
	 * overload's rule that the names must not be shorter than the drawables.
	 */
	public static final int EFFECT_ARRAY[] = {R.drawable.gallery_filter1,
		R.drawable.gallery_filter2,R.drawable.gallery_filter3,
		R.drawable.gallery_filter4,R.drawable.gallery_filter5,
		R.drawable.gallery_filter6,R.drawable.gallery_filter7,
		R.drawable.gallery_filter8,R.drawable.gallery_filter9,
		R.drawable.gallery_filter10,R.drawable.gallery_filter11,
		R.drawable.gallery_filter12,R.drawable.gallery_filter13
		};
	public static final String EFFECT_NAME[] = {"F1","F2","F3","F4","F5","F6","F7","F8","F9","F10","F11","F12","F13"};

	/**
	 * Carries the same 13 labels as EFFECT_NAME, so it can stand in for that table wherever labels
	 * are needed.
	 */
	public static final String EFFECT_NAME_CAMERA[] = {"F1","F2","F3","F4","F5","F6","F7","F8","F9","F10","F11","F12","F13"};
	
}

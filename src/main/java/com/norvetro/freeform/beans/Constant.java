/*
 * Holds static values shared across the app: a table of texture drawable ids, two folder paths
 * built from the external storage roots, intent extra keys, two type codes, and two static lists
 * of sticker category data that persist for the life of the process.
 */
package com.norvetro.freeform.beans;

import android.os.Environment;

import com.norvetro.magic.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Application constants.
 * 
 * 
 */
public class Constant {

	public static final int TYPE_SHAPE = 102;
	public static final int TYPE_IRREGULAR = 103;

	/**
	 * The order of the entries sets each texture's index; the array is public and not final, so
	 * any class can change its entries.
	 */
	public static int textures_resources[] =  {

		R.drawable.texture_01,
		R.drawable.texture_02,
		R.drawable.texture_03,
		R.drawable.texture_04,
		R.drawable.texture_05,
		R.drawable.texture_06,
		R.drawable.texture_07,
		R.drawable.texture_08,
		R.drawable.texture_1,
		R.drawable.texture_2,
		R.drawable.texture_3,
		R.drawable.texture_4,
		R.drawable.texture_5,
		R.drawable.texture_6,
		R.drawable.texture_7,
		R.drawable.texture_8,
		R.drawable.texture_9,
		R.drawable.texture_10,
		R.drawable.texture_11,
		R.drawable.texture_12,
		R.drawable.texture_13,
		R.drawable.texture_14,
		R.drawable.texture_15,
		R.drawable.texture_16,
		R.drawable.texture_17,
		R.drawable.texture_18,
		R.drawable.texture_19,
		R.drawable.texture_20,

	};

	/**
	 * These paths are built once, when the class loads, by joining the storage root and folder
	 * names with File.separator.
	 */
	public static final String EFFECTS = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Effects";
	public static final String CUT = Environment.getExternalStorageDirectory() + File.separator + "examplesoft" + File.separator+ "PhotoBlendCollage" + File.separator + "Cut";
	public static final String TITLE_KEY = "titleKey";
	public static final String FILE_EXTENSION = ".png";
	
	/**
	 * These lists are shared and mutable, so entries added from one screen stay visible to every
	 * other screen until they are removed.
	 */
	public static ArrayList<CategoryItem> mStickerCategoryList = new ArrayList<CategoryItem>();
	public static ArrayList<HashMap<String, ArrayList<SubCategoryItem>>> subCategoryValue = new ArrayList<HashMap<String, ArrayList<SubCategoryItem>>>();

	/**
	 * extra keys used for passing information to category, sub categories,
	 * sticker transfer.
	 * 
	 */
	public static final String EXTRA_OUT_BITMAP_CHANGED = "bitmapchanged";
	public static final String EXTRA_INPUT_PATH = "inputpath";
	public static final String EXTRA_OUTPUT = "savepath";

}

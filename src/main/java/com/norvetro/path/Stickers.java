package com.norvetro.path;

import com.norvetro.magic.R;

/**
 * The drawables of the collage's sticker strip and frame-overlay strip.
 */
public class Stickers {
	public static final int[] STICKERS = { R.drawable.collage_sticker_1, R.drawable.collage_sticker_2,
			R.drawable.collage_sticker_3, R.drawable.collage_sticker_4, R.drawable.collage_sticker_5,
			R.drawable.collage_sticker_6 };
	public static final int[] FRAMES = { R.drawable.collage_frame_1, R.drawable.collage_frame_2,
			R.drawable.collage_frame_3, R.drawable.collage_frame_4 };
}

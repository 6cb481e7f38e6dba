package com.norvetro.path;

/**
 * Told the drawable id of the sticker or the layout chosen in a strip.
 */
public interface EffectSelectListener {
	void onStickerSelect(int effectDrawableId);

	void onFrameSelect(int effectDrawableId);
}

/*
 * Callback that receives the id of the effect the user chose.
 */
package com.km.draw.magic.bitfilter;

public interface EffectSelectListener {
	public void onEffectSelect(int effectId);
}

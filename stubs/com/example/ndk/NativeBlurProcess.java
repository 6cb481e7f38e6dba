/*
 * Stand-in for the native (NDK) blur library behind this class, which can't be had here. It
 * blurs in Java by handing on to EffectUtils.fastblur.
 */
package com.example.ndk;

import android.graphics.Bitmap;

import com.km.util.EffectUtils;

public class NativeBlurProcess {

	public static Bitmap blur(Bitmap original, float radius) {
		return EffectUtils.fastblur(original, (int) radius);
	}
}

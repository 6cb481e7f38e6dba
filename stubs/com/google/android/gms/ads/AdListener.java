/*
 * Stand-in for Google Mobile Ads' listener: callers override what they need; the stand-in ads
 * never load, so nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}

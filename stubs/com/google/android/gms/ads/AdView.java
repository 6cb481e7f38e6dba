/*
 * Stand-in for Google Mobile Ads' banner view: the ad service can't be had here. It is a plain,
 * empty View; no ad ever loads, so its listener is never called and the banner stays hidden.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
		adListener = null;
	}
}

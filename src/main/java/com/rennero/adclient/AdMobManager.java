/*
 * Holds one interstitial ad for the whole process: the first isReady call creates it and starts
 * its request, later calls only report whether it has loaded, and show plays that same ad.
 */
package com.rennero.adclient;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvetro.magic.R;

/**
 * The app's full-screen ad, requested the first time it is asked for.
 */
public class AdMobManager {
	private static InterstitialAd interstitialAd;

	public static boolean isReady(Application application) {
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(application);
			interstitialAd.setAdUnitId(application.getString(R.string.admob_full_id));
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		return interstitialAd.isLoaded();
	}

	/**
	 * Uses the ad that isReady creates, so isReady must have run at least once before this.
	 */
	public static void show() {
		interstitialAd.show();
	}
}

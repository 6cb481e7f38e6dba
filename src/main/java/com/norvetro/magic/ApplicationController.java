package com.norvetro.magic;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rennero.adclient.EndWall2;

public class ApplicationController extends Application {

	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		// The gallery screens clear and use the shared ImageLoader, which must be initialised once.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The end wall's server is a setting (values/endwall.xml): runs point it at this machine.
		EndWall2.URL_SERVER = getString(R.string.endwall_url_server);
	}

	/**
	 * The one Tracker of the app, made on first use.
	 */
	public synchronized Tracker getTracker() {
		if (mTracker == null) {
			mTracker = new Tracker(getPackageName());
		}
		return mTracker;
	}
}

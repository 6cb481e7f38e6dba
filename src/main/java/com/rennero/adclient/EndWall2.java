/*
 * Shows the end-of-session ad page, preferably from the copy that CacheWebPage stored on disk.
 * onCreate checks the static LOADED flag. If it is set, onCreate clears it and loads the page in a
 * WebView whose client serves the registered page only from the existing cache file. Otherwise it
 * hands over to the EndWall activity when a network is up and closes itself. The client passes
 * non-HTTP links to the system and closes on an early load error, and getFinalUrl builds the
 * request URL that CacheWebPage also uses.
 */
package com.rennero.adclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvetro.magic.ApplicationController;
import com.norvetro.magic.R;

import java.net.URLEncoder;
import java.util.Random;

public class EndWall2 extends Activity {
	protected static final String TAG = "KM";
	public static String CACHED_NAME = "EndWall.html";
	/**
	 * Written by CacheWebPage after a preload and consumed by onCreate, which resets it so that
	 * one preload is shown at most once.
	 */
	public static boolean LOADED = false;
	/**
	 * The URL to load that contains rich media content i.e. images, CSS and
	 * JavaScript.
	 */
	public static String URL_SERVER = "http://ads.example/adserver/api/1/pages/end";
	/**
	 * Simple disk-based HTTP cache manager.
	 */
	private UrlCache urlCache = null;

	/**
	 * True when the initial load has completed.
	 */
	private boolean initialLoadFinished = false;

	/**
	 * Creates the activity and, if the page was preloaded, shows it in the
	 * WebView from the cache; otherwise starts EndWall when online and closes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LOADED is cleared first, so a rotation or a second launch takes the else branch instead
		// of showing the same cached page again.
		if (LOADED && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			LOADED = false;
			// requestWindowFeature must come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.endwall);

			WebView initialAdWebView = (WebView) findViewById(R.id.adWebView);

			this.urlCache = new UrlCache(this);
			// Registration only maps the page URL to the cache file; the page is read through
			// loadCache, which never downloads.
			this.urlCache.register(getFinalUrl(), CACHED_NAME, "text/html", "UTF-8", 30 * 60 * 1000);

			initialAdWebView.setWebViewClient(new EndWallWebViewClient());
		

			// Load the page
			String finalUrl = getFinalUrl();
			
			
			initialAdWebView.getSettings().setJavaScriptEnabled(true);
			initialAdWebView.setInitialScale(1);
			initialAdWebView.loadUrl(finalUrl);
		} else {
			if (isNetworkAvailable(this)) {
				startActivity(new Intent(this, EndWall.class));
			}
			finish();
		}
		// Runs in both branches because finish() does not return early, so a screen view is
		// recorded even when this activity closes at once.
		Tracker t = ((ApplicationController) getApplication()).getTracker();
		t.setScreenName("EndWall2");
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static String getFinalUrl() {
		// Each call appends a fresh random number from 0 to 9999, e.g. ?random=4821, so requests
		// differ, while UrlCache ignores the query when matching. Only the three Build strings are
		// URL-encoded; the other values are appended as they are.
		return URL_SERVER + "?random=" + new Random().nextInt(10000) + "&country=" + Rennero.country + "&package=" + Rennero.packageName + "&devid=" + Rennero.devId + "&model=" + URLEncoder.encode(android.os.Build.MODEL) + "&product="
				+ URLEncoder.encode(android.os.Build.PRODUCT) + "&manufacturer=" + URLEncoder.encode(android.os.Build.MANUFACTURER) + "&appversion=" + Rennero.versionCode + "&osversion=" + Build.VERSION.SDK_INT;
	}

	public void onClose(View v) {
		finish();
	}

	/**
	 * Simple implementation of a WebViewClient which manages redirects and
	 * default error handling.
	 */
	class EndWallWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Log.d(TAG, "URL: " + url);
			boolean result = false;

			// HTTP(S) links stay in the WebView; any other scheme is offered to the system as an
			// ACTION_VIEW intent, and the ad closes whether or not an app handles it.
			if (url.startsWith("http") || url.startsWith("https")) {

			} else {
				result = true;
				try {

					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					finish();
				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(EndWall2.this, "Not supported on your device.", 1000).show();
					finish();
				}

			}
			return result;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.i(TAG, "WebView failed to load. Error code:" + errorCode);
			// Only show the WebView if the page has already loaded.
			if (!initialLoadFinished) {
				view.setVisibility(View.INVISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
				finish();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d(TAG, "WebView onPageFinished");
			initialLoadFinished = true;

		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Unlike CacheWebPage's client this uses loadCache, which neither downloads nor checks
			// age, so an unregistered URL or a missing file returns null and the WebView loads it
			// from the network.
			return urlCache.loadCache(url);
		}
	}

}

package com.rennero.adclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvetro.magic.R;

/**
 * Shows the live end-wall page (EndWall2 opens it when the page was not preloaded).
 */
public class EndWall extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.endwall);
		WebView adWebView = (WebView) findViewById(R.id.adWebView);
		// A client keeps the page's redirects and links in the end wall rather than the browser.
		adWebView.setWebViewClient(new WebViewClient());
		adWebView.getSettings().setJavaScriptEnabled(true);
		adWebView.loadUrl(EndWall2.getFinalUrl());
	}

	public void onClose(View v) {
		finish();
	}
}

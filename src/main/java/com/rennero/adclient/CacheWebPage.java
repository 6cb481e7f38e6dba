/*
 * Preloads the end-of-session ad page in an off-screen WebView so that a later screen can show it
 * from disk. preLoad posts a delayed message, and the handler callback checks for a network before
 * it builds a WebView. That WebView's client routes every resource request through a UrlCache,
 * which downloads the registered page into a file. When the page finishes, the client writes the
 * outcome into the shared static EndWall2.LOADED flag, which EndWall2 reads to decide whether to
 * show the cached copy.
 */
package com.rennero.adclient;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CacheWebPage{
	protected static final String TAG = "KM";
	private Activity mContext;
	private String mUrlServer;
	/**
	 * Handler(Callback) binds to the Looper of the thread that constructs this object, so that
	 * thread needs one, and HandlerCallback runs there.
	 */
	private Handler handler = new Handler(new HandlerCallback());
	
	public CacheWebPage(Activity context, final String urlServer) {

		mUrlServer = urlServer;
		mContext = context;
        
	}
	
	private void createWebView(Activity context) {
		WebView initialAdWebView = new WebView(context);
		UrlCache urlCache = new UrlCache(context);
		// The cache key drops the query string, so this randomized URL and the differently
		// randomized one loaded below still match the same entry, which lives 30 minutes
		// (1,800,000 ms).
		urlCache.register(EndWall2.getFinalUrl(), EndWall2.CACHED_NAME, "text/html", "UTF-8", 30 * 60 * 1000);

		initialAdWebView.setWebViewClient(new CacheWebViewClient(urlCache));
	

		// Load the page
		String finalUrl = EndWall2.getFinalUrl();
		
		
		initialAdWebView.getSettings().setJavaScriptEnabled(true);
		initialAdWebView.setInitialScale(1);
		initialAdWebView.loadUrl(finalUrl);
	}
	
	public void preLoad() {
		// Only on API levels above GINGERBREAD_MR1, the same check EndWall2.onCreate makes; the
		// WebView and download start 15 seconds later.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
			handler.sendEmptyMessageDelayed(0, 15000);
	}
	
	
	/**
	 * Simple implementation of a WebViewClient intercepting requests to load
	 * resources.
	 */
	class CacheWebViewClient extends WebViewClient {
		private final UrlCache urlCache;
		/**
		 * Set by any load error and never cleared, so one failure marks the whole preload as not
		 * loaded; each WebView gets a fresh client, so this starts false.
		 */
		private boolean failed;

		CacheWebViewClient(UrlCache urlCache) {
			this.urlCache = urlCache;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;

			
			// Returning true keeps the preloading WebView from following links with any scheme
			// other than http(s).
			if (!url.startsWith("http") && !url.startsWith("https")) {
				
				result = true;
			}
			return result;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, 
		                            String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
			failed = true;
			Log.e("lp", "on error");
			
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// A page that failed to load is not taken for preloaded.
			EndWall2.LOADED = !failed;
			Log.d(TAG, "Loaded : " + EndWall2.LOADED);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Returns null for unregistered URLs, letting the WebView fetch them itself; the
			// registered page is downloaded into the cache file on first request.
			return urlCache.load(url);
		}
	}
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
	class HandlerCallback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			// When offline nothing is preloaded and LOADED keeps its previous value.
			if (mContext != null && isNetworkAvailable(mContext)) {
				createWebView(mContext);
			}
			// false passes the message on to the Handler's own handleMessage, which does nothing
			// for a plain Handler.
			return false;
		}
	}
	
	private class LongOperation extends AsyncTask<Void, Void, Void> {

		
		protected void onPreExecute() {
			
		}

		@Override
		protected Void doInBackground(Void... params) {

			UrlCache urlCache = new UrlCache(mContext);
			urlCache.register(mUrlServer, EndWall2.CACHED_NAME, "text/html", "UTF-8", 30 * 600 * 1000);

			urlCache.load(EndWall2.URL_SERVER);
			
			return null;

		}
		
			
		protected void onPostExecute(Void unused) {

		}
	}
}

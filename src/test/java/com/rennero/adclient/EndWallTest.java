/*
 * Tests the end-wall flow under Robolectric against a local HTTP server that numbers each page it
 * serves, so request counts and page bodies show when a download happened. Before each test a
 * fresh server starts on a free port, EndWall2.URL_SERVER is pointed at it, and EndWall2.LOADED
 * and the shown page are reset. The status and drop fields let a test make the server fail. The
 * LoadingWebView shadow feeds loadUrl through the client's shouldInterceptRequest and
 * onPageFinished, so the text a page would show can be read back.
 */
package com.rennero.adclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvetro.magic.R;
import com.norvetro.magic.ui.PhotoPickScreen;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EndWallTest.LoadingWebView.class)
public class EndWallTest {

	/** A WebView that, like a real one, asks its client for the page, then reports it finished. */
	@Implements(WebView.class)
	public static class LoadingWebView extends ShadowWebView {
		/**
		 * Text of the last page the client intercepted, or null when it returned no response;
		 * static so tests can read it without reaching the shadow instance.
		 */
		static String shown;
		@RealObject
		WebView view;

		@Override
		@Implementation
		protected void loadUrl(String url) {
			// Keeps ShadowWebView's record of the last URL, which the live-page test reads with
			// getLastLoadedUrl.
			super.loadUrl(url);
			WebViewClient client = getWebViewClient();
			if (client != null) {
				shown = read(client.shouldInterceptRequest(view, url));
				client.onPageFinished(view, url);
			}
		}
	}

	private HttpServer server;
	/**
	 * These are volatile because the server handler runs on the HttpServer's own thread while the
	 * test thread reads and sets them.
	 */
	private volatile int requests;
	private volatile int status = 200;
	private volatile boolean drop;

	static String read(WebResourceResponse response) {
		// The "\\A" delimiter makes Scanner return the whole stream as one token.
		return response == null ? null : new Scanner(response.getData()).useDelimiter("\\A").next();
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/end", exchange -> {
			// The count rises before the status is sent, so failed requests use up numbers too:
			// after a 500 and a dropped response, the third request gets "page 3".
			byte[] page = ("page " + ++requests).getBytes();
			// With drop set, length 0 selects chunked encoding, and throwing before close leaves
			// the body without its end, so the client sees a cut-off download.
			exchange.sendResponseHeaders(status, drop ? 0 : page.length);
			exchange.getResponseBody().write(page);
			if (drop) {
				// The connection drops partway: the rest of the page never comes.
				exchange.getResponseBody().flush();
				throw new IOException("connection dropped");
			}
			exchange.close();
		});
		server.start();
		// Built after start so the port is the one the system assigned.
		EndWall2.URL_SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/end";
		EndWall2.LOADED = false;
		LoadingWebView.shown = null;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void goOffline() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes ConnectivityManager report no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void launcherPreloadsThePageAndBackShowsItFromTheCache() {
		PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
		// The preload is expected exactly at 15 seconds: none after 14, one after the 15th.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
		assertEquals(0, requests);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, requests);
		assertTrue(EndWall2.LOADED);

		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
		Intent back = shadowOf(launcher).getNextStartedActivity();
		// Cleared so the next assertion proves EndWall2 itself showed the page.
		LoadingWebView.shown = null;
		EndWall2 wall = Robolectric.buildActivity(EndWall2.class, back).setup().get();
		assertEquals("page 1", LoadingWebView.shown);
		// Still one request, so the page came from the cache, not the server.
		assertEquals(1, requests);
		assertFalse(EndWall2.LOADED);
		wall.findViewById(R.id.buttonClose).performClick();
		assertTrue(wall.isFinishing());
	}

	@Test
	public void withoutPreloadEndWall2OpensTheLivePage() {
		EndWall2 wall = Robolectric.buildActivity(EndWall2.class).setup().get();
		assertTrue(wall.isFinishing());
		Intent live = shadowOf(wall).getNextStartedActivity();
		// Without a preload, EndWall2 finishes and hands over to EndWall with the live URL.
		assertEquals(EndWall.class.getName(), live.getComponent().getClassName());

		EndWall endWall = Robolectric.buildActivity(EndWall.class, live).setup().get();
		WebView page = (WebView) endWall.findViewById(R.id.adWebView);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(EndWall2.URL_SERVER + "?random="));
		endWall.findViewById(R.id.buttonClose).performClick();
		assertTrue(endWall.isFinishing());
	}

	@Test
	public void offlineNothingPreloadsAndEndWall2JustCloses() {
		goOffline();
		Robolectric.buildActivity(PhotoPickScreen.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(0, requests);
		assertFalse(EndWall2.LOADED);

		EndWall2 wall = Robolectric.buildActivity(EndWall2.class).setup().get();
		assertTrue(wall.isFinishing());
		// Offline, EndWall2 finishes without starting any activity.
		assertNull(shadowOf(wall).getNextStartedActivity());
	}

	@Test
	public void finalUrlCarriesTheDeviceValues() {
		// A known ANDROID_ID, so the devid parameter can be checked.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		Robolectric.buildActivity(PhotoPickScreen.class).setup();
		Uri url = Uri.parse(EndWall2.getFinalUrl());
		assertEquals("US", url.getQueryParameter("country"));
		assertEquals("com.norvetro.magic", url.getQueryParameter("package"));
		assertEquals("9774d56d682e549c", url.getQueryParameter("devid"));
		assertEquals(Build.MODEL, url.getQueryParameter("model"));
		assertEquals("1", url.getQueryParameter("appversion"));
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), url.getQueryParameter("osversion"));
	}

	@Test
	public void urlCacheDownloadsOnceThenServesItsFileUntilTooOld() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		UrlCache cache = new UrlCache(activity);
		String url = EndWall2.getFinalUrl();
		cache.register(url, "page.html", "text/html", "UTF-8", UrlCache.ONE_MINUTE);
		assertEquals("page 1", read(cache.load(url)));
		// A freshly built URL still hits the cache, so getFinalUrl gives the same string each
		// time.
		assertEquals("page 1", read(cache.load(EndWall2.getFinalUrl())));
		assertEquals(1, requests);

		// Backdating the file two minutes makes it older than ONE_MINUTE, so the next load
		// downloads "page 2".
		new File(activity.getFilesDir(), "page.html").setLastModified(System.currentTimeMillis() - 2 * UrlCache.ONE_MINUTE);
		assertEquals("page 2", read(cache.load(url)));
		assertEquals(2, requests);

		// A cache in another folder keeps its file there.
		File folder = new File(activity.getCacheDir(), "pages");
		folder.mkdirs();
		UrlCache other = new UrlCache(activity, folder);
		other.register(url, "page.html", "text/html", "UTF-8", UrlCache.ONE_MINUTE);
		assertEquals("page 3", read(other.load(url)));
		// Still "page 3": the second load is served from the file in the other folder.
		assertEquals("page 3", read(other.load(url)));
		assertTrue(new File(folder, "page.html").exists());
	}

	@Test
	public void failedDownloadCachesNothing() {
		status = 500;
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		UrlCache cache = new UrlCache(activity);
		String url = EndWall2.getFinalUrl();
		cache.register(url, "page.html", "text/html", "UTF-8", UrlCache.ONE_MINUTE);
		// Request 1 gets status 500; neither load nor loadCache returns anything and no file is
		// written.
		assertNull(cache.load(url));
		assertNull(cache.loadCache(url));
		assertFalse(new File(activity.getFilesDir(), "page.html").exists());

		status = 200;
		drop = true;
		// Request 2 is cut off and caches nothing either.
		assertNull(cache.load(url));
		assertNull(cache.loadCache(url));
		drop = false;
		assertEquals("page 3", read(cache.load(url)));
	}
}

/*
 * Serves selected web pages to a WebView from files in an app directory. register maps a URL, with
 * its query string removed, to a file name, MIME type, encoding and maximum age. load downloads a
 * missing or expired file before answering, while loadCache only returns what is already on disk.
 * Both return null for unregistered URLs, which lets the WebView fetch them normally. The map
 * belongs to each instance, so a caller must register on the same instance before loading.
 */
package com.rennero.adclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class UrlCache {

	/**
	 * Time units in milliseconds, the unit that maxAgeMillis is compared in.
	 */
	public final static long ONE_SECOND = 1000;
	public final static long ONE_MINUTE = 60 * ONE_SECOND;
	public final static long ONE_HOUR = 60 * ONE_MINUTE;
	public final static long ONE_DAY = 24 * ONE_HOUR;

	private static final String LOG_TAG = "Christmas Frames";

	protected Map<String, CacheEntry> cacheEntries = new HashMap<String, CacheEntry>();
	protected Activity activity = null;
	
	protected File rootDir = null;

	public UrlCache(Activity activity) {
		this.activity = activity;
		rootDir = activity.getFilesDir();
	}

	public UrlCache(Activity activity, File rootDir) {
		this.activity = activity;
		this.rootDir = rootDir;
	}

	public void register(String url, String cacheFileName, String mimeType, String encoding, long maxAgeMillis) {
		CacheEntry entry = new CacheEntry(url, cacheFileName, mimeType, maxAgeMillis, encoding);
		// Keying on the URL without parameters lets every query variant share one entry and one
		// file; a second register for the same base URL replaces the first.
		cacheEntries.put(removeParametersFromUrl(url), entry);
	}

	private String removeParametersFromUrl(String url) {
		Log.e("url", url);
		String removedParamsUrl = null;
		int i = url.indexOf('?');
		if (i != -1) {
			removedParamsUrl = url.substring(0, i);
		} else {
			removedParamsUrl = url;
		}
		return removedParamsUrl;
	}

	@SuppressLint("NewApi")
	public WebResourceResponse load(String url) {
		WebResourceResponse response = null;
		CacheEntry entry = cacheEntries.get(removeParametersFromUrl(url));
		if (entry != null) {
			File file = new File(rootDir.getPath() + File.separator + entry.fileName);
			if (!file.exists()) {
				try {
					// The full URL, query included, is fetched; the recursive call then finds the
					// new file and takes the fresh-cache branch.
					downloadAndStore(url, entry, file);
					response = load(url);
				} catch (Exception e) {
					// A failed download may leave a partial file, so it is deleted to keep the
					// next call from serving it; this call then returns null.
					file.delete();
					Log.d(LOG_TAG, "Error reading file over network: " + file.getPath(), e);
				}
			} else if ((System.currentTimeMillis() - file.lastModified()) > entry.maxAgeMillis) {
				// Age comes from the file's modification time: with a 30-minute maximum (1,800,000
				// ms), a file written 31 minutes ago (1,860,000 ms) is deleted and fetched again
				// through the recursive call.
				file.delete();
				Log.d(LOG_TAG, "Deleting from cache: " + url);
				response = load(url);
			} else {
				Log.d(LOG_TAG, "Loading from cache: " + url);
				try {

					// If the file vanished after the exists check, the catch below logs it and
					// null is returned.
					response = new WebResourceResponse(entry.mimeType, entry.encoding, new FileInputStream(file));
				} catch (FileNotFoundException e) {
					Log.d(LOG_TAG, "Error loading cached file: " + file.getPath() + " : " + e.getMessage(), e);
				}
			}
		}
		return response;
	}

	@SuppressLint("NewApi")
	public WebResourceResponse loadCache(String url) {
		WebResourceResponse response = null;
		CacheEntry entry = cacheEntries.get(removeParametersFromUrl(url));
		if (entry != null) {
			File file = new File(rootDir.getPath() + File.separator + entry.fileName);
			// No age check here, so an expired file is still served.
			if (file.exists()) {
				Log.d(LOG_TAG, "Loading from cache: " + url);
				try {

					response = new WebResourceResponse(entry.mimeType, entry.encoding, new FileInputStream(file));
				} catch (FileNotFoundException e) {
					Log.d(LOG_TAG, "Error loading cached file: " + file.getPath() + " : " + e.getMessage(), e);
				}
			}
		}
		return response;
	}
	

	private void downloadAndStore(String url, CacheEntry entry, File file) throws IOException {
		URL u = new URL(url);
		URLConnection conn = u.openConnection();
		// try-with-resources closes both streams even when the copy fails, and the IOException
		// passes up to load.
		try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
			int read = -1;
			// Copies one byte per read call until end of stream.
			while ((read = in.read()) != -1) {
				out.write(read);
			}
		}
		Log.d(LOG_TAG, "Cache file: " + entry.fileName + " stored. ");

	}

	private static class CacheEntry {
		public String fileName;
		public String mimeType;
		public long maxAgeMillis;
		public String encoding;

		private CacheEntry(String url, String fileName, String mimeType, long maxAgeMillis, String encoding) {
			this.fileName = fileName;
			this.mimeType = mimeType;
			this.encoding = encoding;
			this.maxAgeMillis = maxAgeMillis;
		}
	}

}

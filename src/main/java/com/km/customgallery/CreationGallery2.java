/*
 * Shows the saved images from the Pixelnest/MagicPhoto folder on external storage in a grid,
 * newest first, with each file's modification time as its caption. onCreate only sets the layout
 * and reports a screen view to the analytics tracker. onResume rebuilds the list with getData each
 * time the screen comes back, so newly saved files appear. It then shows either the grid or a
 * warning text. A tap clears the image loader's caches and opens MultiPhotoViewer with the chosen
 * file's path.
 */
package com.km.customgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvetro.magic.ApplicationController;
import com.norvetro.magic.R;
import com.norvetro.ui.MultiPhotoViewer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class CreationGallery2 extends Activity {

	private static final String TAG = "KM";
	/**
	 * Formats each file's modification time as a month, day and 12-hour time caption with an AM/PM
	 * marker.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm aaa");
	private static DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
	private GridView gridView;
	/**
	 * The click listener indexes this list by grid position, so it must be the same list the
	 * adapter was built from.
	 */
	private ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
	private CreationsAdapter2 customGridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layoutgrid);
		{
			// Obtain the shared Tracker instance.
			ApplicationController application = (ApplicationController) getApplication();
			Tracker t = application.getTracker();
			t.setScreenName("CreationGallery");
			t.send(new HitBuilders.AppViewBuilder().build());
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity directly and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void getData() {
		// A fresh list on each call means repeated resumes do not duplicate entries. A missing
		// folder or a failed listing leaves it empty.
		imageItems = new ArrayList<ImageItem>();		
		File fastCamera = new File(Environment.getExternalStorageDirectory() + File.separator+"Pixelnest"+ File.separator+"MagicPhoto");
		Log.v(TAG,"exist :"+fastCamera.exists());
		if (fastCamera.exists()) {
			File[] files = fastCamera.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// Lower-casing the name makes the extension check case-insensitive, so
					// photo.JPG passes, and all other files are skipped.
					return name.toLowerCase().endsWith(".jpg")
							|| name.toLowerCase().endsWith(".png");
				}
			});
			if (files == null) {
				return;
			}

			// newest first
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File f1, File f2) {
					// Comparing f2 to f1 reverses the order: a file modified at 2000 ms sorts
					// before one modified at 1000 ms.
					return Long.valueOf(f2.lastModified()).compareTo(
							f1.lastModified());
				}
			});

			for (int i = 0; i < files.length; i++) {
				imageItems.add(new ImageItem(sdf.format(new Date(files[i]
						.lastModified())), files[i].getAbsolutePath()));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getData();
		gridView = (GridView) findViewById(R.id.gridView);
		TextView warn=(TextView)findViewById(R.id.textWarn);	
		// An empty list hides the grid and shows the warning text instead.
		if (imageItems.size() > 0) {	
			warn.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			customGridAdapter = new CreationsAdapter2(this, R.layout.row_gallery_item, imageItems);
			gridView.setAdapter(customGridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
					Log.v(TAG,"selected :"+position);
					ImageLoader.getInstance().clearDiskCache();
				  	ImageLoader.getInstance().clearMemoryCache();
					Intent intent = new Intent(CreationGallery2.this,MultiPhotoViewer.class);
					// The viewer gets the absolute file path under the "imgPath" key.
					intent.putExtra("imgPath", imageItems.get(position).getImagePath());
					startActivity(intent);					
				}
			});
		} else { 
			gridView.setVisibility(View.GONE);
			warn.setVisibility(View.VISIBLE);	
		}		
	}
}

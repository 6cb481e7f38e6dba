/*
 * Builds a photo picker from the device's shared camera and pictures folders. collect walks each
 * folder tree and fills the files list. onCreate sorts that list newest first, wraps each file as
 * an ImageItem for the grid and shows a warning view when nothing was found. Grid positions index
 * files directly, so files and the item list must stay in the same order.
 */
package com.km.customgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvetro.magic.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The photo picker: the image files of the camera and pictures folders, newest first. A tap
 * returns RESULT_OK with the file's path as "path".
 */
public class CustomeGalleryActivity extends Activity {

	private final ArrayList<File> files = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutgrid);
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		Collections.sort(files, new Comparator<File>() {
			public int compare(File f1, File f2) {
				// Comparing f2 with f1 reverses the natural order, so the largest lastModified
				// comes first. Long.compareTo gives the sign without the overflow a subtraction
				// cast to int could hit.
				return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
			}
		});
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		for (File file : files) {
			items.add(new ImageItem(file.getName(), file.getAbsolutePath()));
		}
		GridView gridView = (GridView) findViewById(R.id.gridView);
		findViewById(R.id.textWarn).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		gridView.setAdapter(new CreationsAdapter2(this, R.layout.row_gallery_item, items));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("path", files.get(position).getAbsolutePath()));
				finish();
			}
		});
	}

	private void collect(File dir) {
		File[] children = dir.listFiles();
		// listFiles returns null when dir is missing, is not a directory or cannot be read, so
		// such a folder simply adds nothing.
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Lowercasing lets names such as PHOTO.JPG or image.Png match the extension tests too.
			String name = child.getName().toLowerCase();
			if (child.isDirectory()) {
				collect(child);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				files.add(child);
			}
		}
	}
}

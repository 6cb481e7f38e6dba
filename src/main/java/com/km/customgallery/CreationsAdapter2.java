/*
 * Binds a list of ImageItem values to grid cells. Each cell comes from the layout id given at
 * construction, or is a cell the grid hands back for reuse. It then gets the item's title as its
 * text and has the item's file loaded into its image by the shared ImageLoader.
 */
package com.km.customgallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetro.magic.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter over row_gallery_item: each cell shows the item's image and its label.
 */
public class CreationsAdapter2 extends ArrayAdapter<ImageItem> {
	private final int layoutResourceId;

	public CreationsAdapter2(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A null convertView means no cell is free for reuse, so a new one is inflated. It is not
		// attached to parent, because the grid adds it itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ImageItem item = getItem(position);
		((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
		// Items hold a bare file path, so the file scheme is put in front for the loader.
		ImageLoader.getInstance().displayImage("file://" + item.getImagePath(),
				(ImageView) row.findViewById(R.id.image));
		return row;
	}
}

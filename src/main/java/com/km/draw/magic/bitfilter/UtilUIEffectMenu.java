/*
 * Fills a LinearLayout with tappable effect thumbnails. Each child view's id is set to the
 * drawable resource id it shows, and a tap passes that id to the EffectSelectListener, so the
 * listener learns which drawable was picked. The first overload appends bare ImageViews to
 * whatever the layout already holds. The second clears the layout first and inflates an item
 * layout with an icon and a text label.
 */
package com.km.draw.magic.bitfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetro.magic.R;

public class  UtilUIEffectMenu {
	

	public static void loadEffects(Context mContext,LinearLayout linearMenu,final EffectSelectListener listner,final int[] effectArray) {
		 
		// The dimension resource is returned in pixels, truncated to an int here, and used for
		// both the width and the height of each square thumbnail.
		int myWidth = (int) mContext.getResources().getDimension(R.dimen.texture_view_size);
		for (int i = 0; i < effectArray.length; i++) {
 
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams( myWidth , myWidth);

			ImageView imageView = new ImageView(mContext);
			// LayoutParams margins are in raw pixels, so their on-screen size changes with screen
			// density.
			ll.setMargins(20, 5, 30, 5); 
			 
			imageView.setLayoutParams(ll);
			imageView.setImageResource(effectArray[i]);
			// Using the resource id as the view id lets the click handler report the selection
			// without any extra lookup table.
			imageView.setId(effectArray[i]);
			imageView.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
						// Reads the id from the captured imageView rather than from v. The two are
						// the same view, because the listener is attached to that view.
						listner.onEffectSelect(imageView.getId());
				}
			});
			linearMenu.addView(imageView);
		}
		
	}
	public static void loadEffects(Context mContext,LinearLayout linearMenu,final EffectSelectListener listner,final int[] effectArray,String[] effectNames) {
		 
		int myWidth = (int) mContext.getResources().getDimension(R.dimen.texture_view_size);
		// Clearing first makes repeated calls replace the menu rather than extend it. The first
		// overload has no such step, so calling it twice shows each thumbnail twice.
		linearMenu.removeAllViews();
		LayoutInflater mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < effectArray.length; i++) {
 
			View mLayoutMenu = mLayoutInflater.inflate(R.layout.layout_effect_item, null);
			TextView textViewEffectName = (TextView) mLayoutMenu
					.findViewById(R.id.textView_cat_name);
			ImageView imageViewCategoryIcon = (ImageView) mLayoutMenu
					.findViewById(R.id.imageViewCategoryIcon);
			
			imageViewCategoryIcon.setImageResource(effectArray[i]);
			// effectNames is read at the same index as effectArray, so it must have at least as
			// many entries as effectArray, or this line throws ArrayIndexOutOfBoundsException.
			textViewEffectName.setText(effectNames[i]);
			
			mLayoutMenu.setId(effectArray[i]);
			mLayoutMenu.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
						listner.onEffectSelect(mLayoutMenu.getId());
				}
			});
			linearMenu.addView(mLayoutMenu);
		}
		
	}

	/**
	 * Being non-static inner classes, both listeners need an enclosing UtilUIEffectMenu instance
	 * to be created. Each one reports the id of the view it was built with, not the id of the view
	 * passed to onClick.
	 */
	class ImageViewClickListener implements View.OnClickListener {

		private final EffectSelectListener listener;
		private final ImageView imageView;

		ImageViewClickListener(EffectSelectListener listener,ImageView imageView) {
			this.listener = listener;
			this.imageView = imageView;
		}

		@Override
		public void onClick(View v) {
			listener.onEffectSelect(imageView.getId());
		}
	}
	class ViewClickListener implements View.OnClickListener {

		private final EffectSelectListener listener;
		private final View view;
		ViewClickListener(EffectSelectListener listener,View view) {
			this.listener = listener;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			listener.onEffectSelect(view.getId());
		}
	}

}

/*
 * Fills a container with square thumbnail views, one for each drawable id in the array, each sized
 * by the texture_view_size dimension. loadEffects uses a LinearLayout and gives each view a click
 * handler that does nothing. loadsticker accepts any ViewGroup and, on a tap, passes the drawable
 * id to Player.onStickerSelect2.
 */
package com.norvetro.magic.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvetro.magic.R;

import java.util.ArrayList;

public class UtilUIEffectMenu {


	public static ArrayList<ImageView> shapeViews = new ArrayList<ImageView>();

	public static void loadEffects(Context ctx, LinearLayout view, final Player listener, int []imageArray){

		int height = (int) ctx.getResources().getDimension(R.dimen.texture_view_size);
		if(view != null){
			// Clearing first makes repeated calls replace the thumbnails instead of appending to
			// them; a null view skips only this step, and addView below then throws.
			view.removeAllViewsInLayout();
		}
		for (int i = 0; i < imageArray.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
			params.setMargins(5, 5, 5, 5);
			final ImageView view1 = new ImageView(ctx);
			view1.setLayoutParams(params);
			view1.setImageResource(imageArray[i]);
			// Each view's id is its drawable id, so a click handler can read the chosen resource
			// back from the view.
			view1.setId(imageArray[i]);

			view1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			view.addView(view1);
		}
	}


	/**
	 * Same steps as loadEffects, but the container is cast to ViewGroup, the margins are 2 px, and
	 * each click sends the drawable id to the listener.
	 */
	public static void loadsticker(Context ctx, View view, final Player listener, int []imageArray){

		int height = (int) ctx.getResources().getDimension(R.dimen.texture_view_size);
		if(view != null){
			((ViewGroup) view).removeAllViewsInLayout();
		}
		for (int i = 0; i < imageArray.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
			params.setMargins(2, 2, 2, 2);
			final ImageView view1 = new ImageView(ctx);
			view1.setLayoutParams(params);
			view1.setImageResource(imageArray[i]);
			view1.setId(imageArray[i]);

			view1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onStickerSelect2(view1.getId());
				}
			});
			((ViewGroup) view).addView(view1);
		}
	}
}

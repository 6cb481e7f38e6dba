/*
 * Builds rows of tappable icons inside a given container. Each entry inflates the shared category
 * item, shows a drawable in it and, on a tap, hands a drawable id or a template id to a listener.
 * The three loaders differ only in what they report and in whether they clear the container first;
 * each of them adds its items through addItem.
 */
package com.norvetro.path;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvetro.magic.R;
import com.norvetro.path.beans.Constant;

/**
 * Fills the collage's strips: stickers, frame overlays and the layouts of a collage family.
 */
public class UtilUIEffectMenu {

	/**
	 * Appends to whatever the container already holds, so loading twice into one container shows
	 * each icon twice; view must be a ViewGroup or the cast in the loop fails.
	 */
	public static void loadEffects(Context ctx, View view, final EffectSelectListener listener,
			int[] imageArray) {
		for (final int id : imageArray) {
			addItem(ctx, (ViewGroup) view, id, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onStickerSelect(id);
				}
			});
		}
	}

	public static void loadEffects2(Context ctx, ViewGroup view, final StickerActivityPath listener,
			int[] imageArray) {
		// Cleared first, so reloading the same container replaces its icons instead of adding to
		// them.
		view.removeAllViews();
		for (final int id : imageArray) {
			addItem(ctx, view, id, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onStickerSelect2(id);
				}
			});
		}
	}

	public static void loadLayoutStyles(Context ctx, ViewGroup view,
			final EffectSelectListener listener, int type) {
		int[] templates = Constant.getTemplates(type);
		Integer[] icons = Constant.getIcons(type);
		// icons[i] is shown for templates[i], so the icon array needs at least as many entries as
		// the template array; a tap reports the template id, not the icon.
		for (int i = 0; i < templates.length; i++) {
			final int id = templates[i];
			addItem(ctx, view, icons[i], new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onFrameSelect(id);
				}
			});
		}
	}

	private static void addItem(Context ctx, ViewGroup view, int drawable,
			View.OnClickListener listener) {
		// Inflating against the container with attachToRoot false gives the item the container's
		// layout params; addView below then attaches it.
		View item = LayoutInflater.from(ctx).inflate(R.layout.layout_category, view, false);
		((ImageView) item.findViewById(R.id.imageViewCategoryIcon)).setImageResource(drawable);
		item.setOnClickListener(listener);
		view.addView(item);
	}
}

/*
 * The picker is a plain vertical LinearLayout rather than a dialog. Swatch taps and the size bar
 * only update the color and size fields; nothing reaches a listener until a button is pressed. OK
 * turns those fields into a DashBrush for the brush listener and then calls onOk, while Cancel
 * calls onCancel only.
 */
package com.km.drawonphotolib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.km.drawonphotolib.bean.PropertyBean;
import com.km.drawonphotolib.brushstyles.BrushPreset;
import com.km.drawonphotolib.brushstyles.BrushPropertyListener;
import com.km.drawonphotolib.genericbrushstyles.DashBrush;
import com.norvetro.path.beans.Constant;

import java.util.function.IntConsumer;

/**
 * An in-screen picker for the brush: a row of colours, the brush size and OK / Cancel. show()
 * builds its view for the caller to place; OK hands the chosen brush to the
 * BrushPropertyListener, then both buttons take the view away again.
 */
public class ColorPicker {
	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
			Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };

	public interface OnAmbilWarnaListener {
		void onOk(ColorPicker dialog, int color);

		void onCancel(ColorPicker dialog);
	}

	private Context context;
	private int color, size = Constant.DEFAULT_BRUSH_SIZE;
	private boolean showSize, visible;
	private OnAmbilWarnaListener listener;
	private BrushPropertyListener brushListener;
	private LinearLayout view;

	public ColorPicker(Context context, int color, boolean showSize, OnAmbilWarnaListener listener,
			BrushPropertyListener brushListener, PropertyBean bean) {
		this.context = context;
		this.color = color;
		this.showSize = showSize;
		this.listener = listener;
		this.brushListener = brushListener;
		// A saved bean takes priority over the color argument, so the picker reopens with the last
		// brush's colour and width.
		if (bean != null) {
			this.color = bean.getColor();
			this.size = bean.getStokewidth();
		}
	}

	public View show() {
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundColor(Color.DKGRAY);
		// A tap here only records the colour; the listeners hear of it only when OK is pressed.
		view.addView(swatches(context, 36, c -> color = c));
		if (showSize) {
			SeekBar seekBar = new SeekBar(context);
			seekBar.setMax(Constant.MAX_BRUSH_SIZE);
			seekBar.setProgress(size);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// The bar can reach 0, but a width of 0 is raised to 1, so once the bar moves,
					// size stays within 1..MAX_BRUSH_SIZE.
					size = Math.max(1, progress);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			view.addView(seekBar);
		}
		view.addView(button(android.R.string.ok, true));
		view.addView(button(android.R.string.cancel, false));
		return view;
	}

	/**
	 * A row of the COLORS, size px each; a tap hands its colour to onPick.
	 */
	public static LinearLayout swatches(Context context, int size, IntConsumer onPick) {
		LinearLayout colors = new LinearLayout(context);
		for (final int c : COLORS) {
			View swatch = new View(context);
			swatch.setBackgroundColor(c);
			// Each lambda captures its own c, so a tap reports that swatch's colour.
			swatch.setOnClickListener(v -> onPick.accept(c));
			colors.addView(swatch, new LinearLayout.LayoutParams(size, size));
		}
		return colors;
	}

	private Button button(int text, final boolean ok) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ok) {
					DashBrush brush = new DashBrush();
					brush.setColor(color);
					// Alpha is taken from the colour's top byte, so 0x80FF0000 gives 128. The
					// radius equals the width, so the dashes and gaps are as long as the stroke is
					// thick.
					brush.setAlpha(Color.alpha(color));
					brush.setStrokeWidth(size);
					brush.setRadius(size);
					brush.setBrushType(BrushPreset.ID_DASH);
					// The brush listener is told first, so the new brush is already set when onOk
					// runs.
					brushListener.onBrushSelected(brush);
					listener.onOk(ColorPicker.this, color);
				} else {
					listener.onCancel(ColorPicker.this);
				}
				((ViewGroup) view.getParent()).removeView(view);
				setViewInvisible();
			}
		});
		return button;
	}

	public boolean isViewVisible() {
		return visible;
	}

	/**
	 * This flag does not follow the view itself. It changes only through these setters, and either
	 * button clears it.
	 */
	public void setViewVisible() {
		visible = true;
	}

	public void setViewInvisible() {
		visible = false;
	}
}

/*
 * Stand-in for afzkl's ColorPickerView library dialog, which is not served by any repository
 * reachable here. A small working colour dialog: a row of colours to tap, starting from the
 * initial colour; getColor() returns the one chosen.
 */
package afzkl.development.colorpickerview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.km.drawonphotolib.ColorPicker;

public class ColorPickerDialog extends AlertDialog {
	private int color;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		color = initialColor;
		LinearLayout colors = new LinearLayout(context);
		for (final int c : ColorPicker.COLORS) {
			View swatch = new View(context);
			swatch.setBackgroundColor(c);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					color = c;
				}
			});
			colors.addView(swatch, new LinearLayout.LayoutParams(48, 48));
		}
		setView(colors);
	}

	public int getColor() {
		return color;
	}
}

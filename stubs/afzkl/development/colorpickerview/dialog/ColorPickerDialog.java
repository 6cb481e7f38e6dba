/*
 * Stand-in for afzkl's ColorPickerView library dialog, which is not served by any repository
 * reachable here. A small working colour dialog: a row of colours to tap, starting from the
 * initial colour; getColor() returns the one chosen.
 */
package afzkl.development.colorpickerview.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.km.drawonphotolib.ColorPicker;

public class ColorPickerDialog extends AlertDialog {
	private int color;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		color = initialColor;
		setView(ColorPicker.swatches(context, 48, c -> color = c));
	}

	public int getColor() {
		return color;
	}
}

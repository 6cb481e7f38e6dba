/*
 * Builds a screen of a text box and an OK button; OK renders the text as a texture-filled bitmap
 * cropped to its ink, writes it as a PNG and returns its path.
 */
package com.norvetro.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvetro.path.beans.Constant;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Text art: the typed text is rendered filled with the texture "selectedTextureResId" into a PNG
 * in the collage's temp folder, whose path goes back as "textimgurl".
 */
public class TextArtActivity_New extends Activity {
	EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		editText = new EditText(this);
		layout.addView(editText);
		Button done = new Button(this);
		done.setText(android.R.string.ok);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDone();
			}
		});
		layout.addView(done);
		setContentView(layout);
	}

	void onDone() {
		String text = editText.getText().toString();
		// With no text it finishes without setResult, so the caller gets RESULT_CANCELED.
		if (text.length() == 0) {
			finish();
			return;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(80);
		Bitmap texture = BitmapFactory.decodeResource(getResources(),
				getIntent().getIntExtra("selectedTextureResId", 0));
		// REPEAT tiles the texture, so text of any width is filled.
		paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		Rect bounds = new Rect();
		// The bounds are measured from the baseline origin, so top is negative. For left 2, top
		// -60, width 100 and height 75, the bitmap is 110 x 85 and the text is drawn at (3, 65),
		// which puts the ink 5 pixels inside each edge.
		paint.getTextBounds(text, 0, text.length(), bounds);
		Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 10, bounds.height() + 10,
				Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 5 - bounds.left, 5 - bounds.top, paint);
		// A millisecond timestamp gives each render its own file name.
		File file = new File(Constant.TEMP + "text_" + System.currentTimeMillis() + ".png");
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// The result is set only after the PNG is written, so a failed write also returns
			// RESULT_CANCELED.
			setResult(RESULT_OK, new Intent().putExtra("textimgurl", file.getAbsolutePath()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}
}

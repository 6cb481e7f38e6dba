package com.norvetro.magic.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.km.customgallery.CreationGallery2;
import com.km.view.CustomTouch;
import com.km.view.ImageObject;
import com.km.view.StickerView;
import com.km.util.ScalingUtilities;
import com.norvetro.magic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the picked photo sharp inside frame "SelectedFrame" over effectResult: blurred behind the
 * frame, or in PIP style greyed beneath it. Stickers from the strip go on top.
 */
public class Player extends Activity implements StickerView.TapListener {

	/** The background FrameSelector made from the picked photo: blurred, or in PIP style as it is. */
	public static Bitmap effectResult;

	private static final int[] FRAMES = { R.drawable.frame_0, R.drawable.frame_1, R.drawable.frame_2,
			R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7,
			R.drawable.frame_8, R.drawable.frame_9 };
	private static final int[] STICKERS = { R.drawable.sticker_0, R.drawable.sticker_1, R.drawable.sticker_2,
			R.drawable.sticker_3 };

	private StickerView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		view = (StickerView) findViewById(R.id.stickerView);
		view.setOnTapListener(this);
		UtilUIEffectMenu.loadsticker(this, findViewById(R.id.stickers), this, STICKERS);
		// The view's size is known only once it is laid out.
		view.post(new Runnable() {
			@Override
			public void run() {
				showFrame(getIntent().getIntExtra("SelectedFrame", 0), getIntent().getBooleanExtra("isPIPStyle", false));
			}
		});
	}

	// The frame fits the middle half of the view; the photo in it is placed as the background is.
	private void showFrame(int frame, boolean isPIPStyle) {
		int w = view.getWidth(), h = view.getHeight();
		if (isPIPStyle) {
			view.setBottomBitmap(effectResult);
			view.createBackgroundBlackAndWhite(true);
		} else {
			view.setTopBitmap(effectResult);
		}
		ImageObject image = new ImageObject(BitmapFactory.decodeResource(getResources(), FRAMES[frame]));
		image.setPhoto(ScalingUtilities.createScaledBitmap(PhotoPickScreen.bmp, w, h, ScalingUtilities.ScalingLogic.FIT));
		view.init(image);
		view.loadImages(this, new RectF(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f));
		view.invalidate();
	}

	/**
	 * The time to the second and ".png", as the collage names its files.
	 */
	public static String getCurrentImageName() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
	}

	public void onStickerSelect2(int drawableId) {
		ImageObject sticker = new ImageObject(BitmapFactory.decodeResource(getResources(), drawableId));
		sticker.setSticker(true);
		view.init(sticker);
		view.loadImages(this, true, new int[] { view.getWidth() / 2, view.getHeight() / 2 });
		view.invalidate();
	}

	/**
	 * A double tap deletes a sticker; the frame stays.
	 */
	@Override
	public void onDoubleTapListener(Object obj, CustomTouch.PointInfo touchPoint) {
		if (obj instanceof ImageObject && ((ImageObject) obj).isSticker()) {
			view.delete(obj);
		}
	}

	public void onClickSave(View v) {
		File file = new File(Environment.getExternalStorageDirectory() + getString(R.string.image_path) + getCurrentImageName());
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			view.getFinalBitmap().compress(Bitmap.CompressFormat.PNG, 90, out);
		} catch (IOException e) {
			Toast.makeText(this, R.string.frame_save_error, Toast.LENGTH_LONG).show();
			return;
		}
		new AlertDialog.Builder(this).setMessage(R.string.dialog_save)
				.setPositiveButton(R.string.yes, (dialog, which) -> startActivity(new Intent(this, CreationGallery2.class)))
				.setNegativeButton(R.string.no, null).show();
	}
}

/*
 * Shows a full-screen, translucent, non-cancelable dialog with a looping frame animation as soon
 * as an instance is constructed, so it must be created on the UI thread of a live Activity.
 * dismissDialog stops the animation and closes the dialog, and nothing else can close it.
 */
package com.km.draw.magic.bitfilter.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;

import com.norvetro.magic.R;

public class ProcessProgressDialog {
	private Activity mContext;
	private Dialog dialog;
	AnimationDrawable frameAnimation;
	public ProcessProgressDialog(Activity context) {
		mContext = context;
		initDialog();
	}

	private void initDialog() {
		dialog = new Dialog(mContext,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(mContext.getLayoutInflater().inflate(R.layout.process_dialog, null));
		// The back button and outside touches cannot close the dialog. It stays on screen until
		// dismissDialog is called.
		dialog.setCancelable(false);
		ImageView imageViewProcess = (ImageView) dialog.findViewById(R.id.imageViewProcess);
		// The layout's image drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		frameAnimation = (AnimationDrawable) imageViewProcess.getDrawable();
		frameAnimation.setCallback(imageViewProcess);
		// Passing restart as true resets the animation to its first frame before start runs it.
		frameAnimation.setVisible(true, true);
		frameAnimation.start();
		dialog.show();
	}
	public void dismissDialog(){
		if(frameAnimation!=null){
			frameAnimation.stop();
		}
		// Dismisses whether or not the animation was ever started, since the null check above
		// guards only the animation.
		dialog.dismiss();
	}
}

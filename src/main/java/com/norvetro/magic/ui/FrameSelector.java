/*
 * Shows a frame picker in one of two layouts, chosen by the isPIPStyle intent extra, sends a
 * screen-view hit to the analytics tracker and loads a banner ad that stays hidden until an ad
 * arrives. Each onFrameN handler calls setFrame with its index, and setFrame runs a FrameTask on a
 * new thread. The task puts a bitmap built from PhotoPickScreen.bmp into the static
 * Player.effectResult and then starts Player with the frame index and the style flag. The Back key
 * finishes this activity.
 */
package com.norvetro.magic.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.example.ndk.NativeBlurProcess;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvetro.magic.ApplicationController;
import com.norvetro.magic.R;

public class FrameSelector extends Activity {
	private static final String TAG = "KM";
	public static boolean playing = false;
	public static int frameSelected = -1;
	private AdView adView;
	boolean isPIPStyle;

	TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag defaults to false when the extra is absent; it picks both the layout and the
		// analytics screen name below.
		isPIPStyle = getIntent().getBooleanExtra("isPIPStyle", false);
		if(isPIPStyle){
			setContentView(R.layout.frameselection_pip_style);
		}else{
		setContentView(R.layout.frameselector);
		}
		
		Tracker t = ((ApplicationController) getApplication()).getTracker();
		if(isPIPStyle){
			t.setScreenName("FrameSelectorPIP");			
		}else{
		t.setScreenName("FrameSelector");
		}
		t.send(new HitBuilders.AppViewBuilder().build());
		ShowAds();
	}

	private void ShowAds(){
		adView = (AdView) findViewById(R.id.adView);
		// The ad view starts GONE so that no empty space shows, and the listener makes it visible
		// only once an ad has loaded.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		
		// Requests from the emulator and from the listed test devices receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("4BC67D086520CD7DDDDF9302F724F622")
		.addTestDevice("8F14005C02F767CF5E526C091FCAA372")
		.addTestDevice("991E8E74271C74BBE228DC961206D8E5")
		.build(); 
		adView.loadAd(adRequest);	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and reports the key as handled; every other key gets the
		// default handling.
		boolean bRet = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}

	public void onFrame0(View view) {
		setFrame(0);
	}

	public void onFrame1(View view) {
		setFrame(1);
	}

	public void onFrame2(View view) {
		setFrame(2);
	}

	public void onFrame3(View view) {
		setFrame(3);
	}

	public void onFrame4(View view) {
		setFrame(4);
	}

	public void onFrame5(View view) {
		setFrame(5);
	}

	public void onFrame6(View view) {
		setFrame(6);
	}

	public void onFrame7(View view) {
		setFrame(7);
	}

	public void onFrame8(View view) {
		setFrame(8);
	}

	public void onFrame9(View view) {
		setFrame(9);
	}
	
	/**
	 * The work runs off the UI thread, so each tap starts its own thread; two quick taps start two
	 * tasks and two Player launches.
	 */
	public void setFrame(int frame) {
		Thread thread = new Thread(new FrameTask(null, frame));
		thread.start();
	}

	class FrameTask implements Runnable {
		private final ProgressDialog dialog;
		private final int frame;

		FrameTask(ProgressDialog dialog, int frame) {
			this.dialog = dialog;
			this.frame = frame;
		}

		@Override
		public void run() {
			try {
				// In PIP style the picked bitmap is passed on as it is; otherwise the result of
				// NativeBlurProcess.blur with 20.0f is passed. Player reads it through the static
				// field, not through the intent.
				if(isPIPStyle)
					Player.effectResult = PhotoPickScreen.bmp;
				else
					Player.effectResult = NativeBlurProcess.blur(PhotoPickScreen.bmp, 20.0f);
				
				// Player receives the frame index, 0 to 9 from the handlers above, and the style
				// flag as extras.
				Intent intent = new Intent(FrameSelector.this, Player.class);
				intent.putExtra("SelectedFrame", frame);
				intent.putExtra("isPIPStyle", isPIPStyle);
				startActivity(intent);
			} catch (Exception e) {
				Log.v(TAG, "Error", e);
			}
		}
	}

}

/*
 * Wraps a single MediaPlayer built from a resource id, with a playing flag and a loop flag that
 * play, stop, loop and the completion listener keep in step. Stop pauses instead of rewinding, so
 * a later play resumes from the paused point.
 */
package com.km.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class AudioClip {
	private static final String TAG = "KM";
	private boolean playing = false;
	private boolean loop = false;	
	private MediaPlayer mediaPlayer;
	

	public AudioClip(Context ctx, int id) {
		this.mediaPlayer = MediaPlayer.create(ctx, id);		
		mediaPlayer.setVolume(1000, 1000);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void	onCompletion(MediaPlayer mp){
				// The flag drops at the end of playback so a later play call can start again, and
				// looping sets it back before restarting.
				playing=false;	
				// restart from the beginning when looping
				if(loop){
					playing=true;
					mp.start();
				}	
			}
		});	
	}
	
	public synchronized void play() {
			// A clip that is already playing is left alone, so repeated calls do not restart it.
			if (!playing) {
				if(mediaPlayer!=null){
					playing=true;
					mediaPlayer.start();
				}				
			}		
	}	
	
	public synchronized void stop() {
		try{			
			// Clearing loop first keeps the completion listener from restarting the clip.
			loop=false;
			if (playing) {	
				playing=false;
				mediaPlayer.pause();				
			}			
		}catch (Exception ex) {
			Log.v(TAG,"Audio Stop failed",ex);
		}
	}	
	
	public synchronized void loop() {		
		loop=true;
		playing = true;
		mediaPlayer.start();
	}
	
	public void release(){
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}		
	}
}

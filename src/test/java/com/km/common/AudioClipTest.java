/*
 * Checks AudioClip's playback rules against Robolectric's media player shadow. A one-second clip
 * is registered under the app's resource URI, the create listener captures the player the clip
 * builds, and the main looper is advanced by hand to move playback time.
 */
package com.km.common;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioClipTest {

	/** Any resource id: the media player's shadow knows the one-second clip by it. */
	private static final int CLIP = 7;
	private MediaPlayer media;
	private ShadowMediaPlayer player;
	private AudioClip clip;

	@Before
	public void createClip() {
		// Registered before the clip is built, so the shadow knows the clip's 1000 ms length when
		// the player is prepared.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.norvetro.magic/" + CLIP),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Keeps the player and its shadow as AudioClip creates them, because the assertions read
		// their state and position.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
			media = mediaPlayer;
			player = shadow;
		});
		clip = new AudioClip(RuntimeEnvironment.getApplication(), CLIP);
	}

	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void playDoesNotRestartAndResumesWhereStopped() {
		clip.play();
		idle(300);
		// A second play while the clip is playing leaves the position at 300 instead of restarting
		// it from 0.
		clip.play();
		assertEquals(300, media.getCurrentPosition());
		clip.stop();
		assertEquals(State.PAUSED, player.getState());
		// Time spent paused does not move the position, so play resumes at 300.
		idle(200);
		clip.play();
		assertEquals(State.STARTED, player.getState());
		assertEquals(300, media.getCurrentPosition());

		clip.release();
		assertEquals(State.END, player.getState());
		// Play after release is expected to return without throwing.
		clip.play();
	}

	@Test
	public void theEndFinishesAPlayButRestartsALoopUntilStopped() {
		clip.play();
		idle(1000);
		assertEquals(State.PLAYBACK_COMPLETED, player.getState());
		clip.play();
		assertEquals(State.STARTED, player.getState());

		clip.loop();
		// Looping wraps around: 1200 ms of a 1000 ms clip ends at position 200.
		idle(1200);
		assertEquals(State.STARTED, player.getState());
		assertEquals(200, media.getCurrentPosition());
		clip.stop();
		assertEquals(State.PAUSED, player.getState());
	}
}

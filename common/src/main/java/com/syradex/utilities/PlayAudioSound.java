package com.syradex.utilities;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays one sound from the jar at a time and tells its CallBack when the sound ends by itself.
 */
public class PlayAudioSound implements PlayerListener {

	private CallBack mCallBack;
	private Player mPlayer;
	private int mCount;

	public PlayAudioSound(CallBack callBack) {
		mCallBack = callBack;
	}

	/**
	 * Stops the sound playing and plays file (a jar path) of the given content type: until stopped
	 * when loop is set, else count times.
	 */
	public void PlaySample(String file, boolean loop, int count, String contentType) {
		stopAll();
		try {
			InputStream in = getClass().getResourceAsStream(file.startsWith("/") ? file : "/" + file);
			mCount = count;
			mPlayer = Manager.createPlayer(in, contentType);
			mPlayer.addPlayerListener(this);
			mPlayer.realize();
			mPlayer.prefetch();
			if (loop || count != 1)
				mPlayer.setLoopCount(loop ? -1 : count);
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Stops and closes the sound playing, without reporting an end of media. */
	public void stopAll() {
		Player player = mPlayer;
		mPlayer = null;
		if (player != null) {
			player.removePlayerListener(this);
			try {
				player.stop();
			} catch (Exception e) {
			}
			player.close();
		}
	}

	public void playerUpdate(Player player, String event, Object eventData) {
		if (PlayerListener.END_OF_MEDIA.equals(event) && player == mPlayer) {
			mPlayer = null;
			mCallBack.FileEndReachOfMedia(mCount);
			mCallBack.callRepaint();
		}
	}

	public interface CallBack {
		void FileEndReachOfMedia(int count);

		void callRepaint();
	}
}

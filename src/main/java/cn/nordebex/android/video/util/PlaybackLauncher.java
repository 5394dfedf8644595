package cn.nordebex.android.video.util;

import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.maintab.VideoIntroduction;
import cn.nordebex.android.video.newplay.NewSPlayer;

/**
 * Keeps the application's alive flag for playback on a TV box. While the flag is set, a
 * subscription to a box starts the video on it (NewSPlayer's ConnectReceiver, code 104); while it
 * is clear, the subscription only reads the box's state. NewSPlayer clears it when it is paused
 * while still holding the box.
 */
public class PlaybackLauncher {

	/**
	 * Called by the detail page before it starts NewSPlayer, so that the new screen's
	 * subscription starts the chosen video.
	 */
	public static void prepare(VideoIntroduction introduction) {
		((SysApplication) introduction.getApplicationContext()).setAlive(true);
	}

	/**
	 * Called by NewSPlayer once the box was told to play: the screen holds the box again, so a
	 * later subscription (switching boxes) starts the video again at the same point.
	 */
	public static void onPlaybackStarted(NewSPlayer player) {
		((SysApplication) player.getApplicationContext()).setAlive(true);
	}
}

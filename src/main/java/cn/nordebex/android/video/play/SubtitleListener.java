/*
 * Relays subtitle callbacks from the Vitamio media player to the VideoView's own
 * subtitleUpdateListener, logging each one first. Text and bitmap subtitles arrive through
 * separate overloads, and when no listener is set they are only logged.
 */
package cn.nordebex.android.video.play;

import io.vov.utils.Log;
import io.vov.vitamio.MediaPlayer.OnSubtitleUpdateListener;

final class SubtitleListener implements OnSubtitleUpdateListener {
	final VideoView videoView;

	SubtitleListener(VideoView view) {
		this.videoView = view;
	}

	@Override
	public final void onSubtitleUpdate(String subtitle) {
		Log.i("onSubtitleUpdate: %s", subtitle);
		// The listener is read from videoView on every call, so one set or cleared later applies
		// from the next subtitle on.
		if (videoView.subtitleUpdateListener != null)
			videoView.subtitleUpdateListener.onSubtitleUpdate(subtitle);
	}

	@Override
	public final void onSubtitleUpdate(byte[] pixels, int w, int h) {
		Log.i("onSubtitleUpdate: bitmap subtitle, %dx%d", w, h);
		if (videoView.subtitleUpdateListener != null)
			videoView.subtitleUpdateListener.onSubtitleUpdate(pixels, w, h);
	}

}

/*
 * Stand-in for the Vitamio player library's player (io.vov.vitamio.MediaPlayer): the members
 * play.VideoView calls, handed on to android.media.MediaPlayer. Times are milliseconds, as long.
 * Timed text of the platform player arrives as text subtitles.
 */
package io.vov.vitamio;

import android.content.Context;
import android.media.TimedText;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MediaPlayer {
	private final android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnSubtitleUpdateListener {
		void onSubtitleUpdate(String text);

		void onSubtitleUpdate(byte[] pixels, int width, int height);
	}

	/**
	 * The context serves the library's own decoders; the platform player needs none here.
	 */
	public MediaPlayer(Context ctx) {
	}

	public void setDataSource(Context context, Uri uri) throws IOException {
		mPlayer.setDataSource(context, uri);
	}

	public void setDisplay(SurfaceHolder sh) {
		mPlayer.setDisplay(sh);
	}

	public void prepareAsync() {
		mPlayer.prepareAsync();
	}

	public void start() {
		mPlayer.start();
	}

	public void pause() {
		mPlayer.pause();
	}

	public void stop() {
		mPlayer.stop();
	}

	public void release() {
		mPlayer.release();
	}

	public void seekTo(long msec) {
		mPlayer.seekTo((int) msec);
	}

	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	public long getDuration() {
		return mPlayer.getDuration();
	}

	public long getCurrentPosition() {
		return mPlayer.getCurrentPosition();
	}

	public int getVideoWidth() {
		return mPlayer.getVideoWidth();
	}

	public int getVideoHeight() {
		return mPlayer.getVideoHeight();
	}

	public void setOnPreparedListener(final OnPreparedListener listener) {
		mPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(android.media.MediaPlayer mp) {
				listener.onPrepared(MediaPlayer.this);
			}
		});
	}

	public void setOnCompletionListener(final OnCompletionListener listener) {
		mPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(android.media.MediaPlayer mp) {
				listener.onCompletion(MediaPlayer.this);
			}
		});
	}

	public void setOnErrorListener(final OnErrorListener listener) {
		mPlayer.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
				return listener.onError(MediaPlayer.this, what, extra);
			}
		});
	}

	public void setOnSubtitleUpdateListener(final OnSubtitleUpdateListener listener) {
		mPlayer.setOnTimedTextListener(new android.media.MediaPlayer.OnTimedTextListener() {
			@Override
			public void onTimedText(android.media.MediaPlayer mp, TimedText text) {
				// Only text cues arrive here, and a null cue is dropped, so the pixel overload,
				// which Vitamio calls for image subtitles, is never called.
				if (text != null)
					listener.onSubtitleUpdate(text.getText());
			}
		});
	}
}

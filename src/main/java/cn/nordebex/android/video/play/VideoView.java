/*
 * Tracks two states: currentState is where the player is, and targetState is where callers want
 * it. Calls made before preparation (start, pause, seekTo) are recorded and applied in onPrepared.
 * Each openVideo releases the old player and builds a new one with the three listeners.
 * setVideoLayout sizes the view from the display metrics and the video's size.
 */
package cn.nordebex.android.video.play;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import io.vov.utils.Log;
import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

/**
 * The player's surface. A video set on it opens once the surface exists (SurfaceCallback calls
 * openVideo), plays as soon as it is prepared and serves its MediaController as the player.
 * Times are milliseconds.
 */
public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	// Player states
	static final int STATE_ERROR = -1;
	static final int STATE_IDLE = 0;
	static final int STATE_PREPARING = 1;
	static final int STATE_PREPARED = 2;
	static final int STATE_PLAYING = 3;
	static final int STATE_PAUSED = 4;
	static final int STATE_PLAYBACK_COMPLETED = 5;
	static final int STATE_SUSPEND = 6;

	// Layout modes of setVideoLayout
	public static final int VIDEO_LAYOUT_ORIGIN = 0;
	public static final int VIDEO_LAYOUT_SCALE = 1;
	public static final int VIDEO_LAYOUT_STRETCH = 2;
	public static final int VIDEO_LAYOUT_ZOOM = 3;

	private Uri uri;
	MediaPlayer mediaPlayer;
	SurfaceHolder surfaceHolder;
	int surfaceWidth;
	int surfaceHeight;
	int videoWidth;
	int videoHeight;
	/**
	 * Set by openVideo, release, start, pause and the player's callbacks; isInPlaybackState reads
	 * it.
	 */
	int currentState = STATE_IDLE;
	/**
	 * What callers asked for; onPrepared starts playing only if this is still STATE_PLAYING.
	 */
	int targetState = STATE_IDLE;
	/**
	 * 0 doubles as "no pending seek"; a pending seek to 0 needs nothing, because playback starts
	 * there.
	 */
	long seekWhenPrepared;
	MediaController mediaController;
	MediaPlayer.OnSubtitleUpdateListener subtitleUpdateListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	// The mode SPlayer reapplies after rotation.
	private int videoLayout = VIDEO_LAYOUT_ZOOM;

	// Made by surface_view.xml.
	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(new SurfaceCallback(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	/**
	 * Nobody calls start() for a new video: it plays as soon as it is prepared.
	 */
	public void setVideoURI(Uri uri) {
		this.uri = uri;
		// A pending seek from the previous video is cleared, so the new video starts at its
		// beginning.
		seekWhenPrepared = 0;
		targetState = STATE_PLAYING;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Opens the video on a new player; without a surface it waits for surfaceCreated.
	 */
	void openVideo() {
		// Neither missing value is an error: a uri alone waits for the surface, and a surface
		// alone has nothing to play.
		if (uri == null || surfaceHolder == null)
			return;
		// The previous player is released first, so this view has at most one player.
		release();
		try {
			mediaPlayer = new MediaPlayer(getContext());
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnSubtitleUpdateListener(new SubtitleListener(this));
			mediaPlayer.setDataSource(getContext(), uri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepareAsync();
			// Set only after prepareAsync returns; an exception before that leaves the state to
			// openFailed.
			currentState = STATE_PREPARING;
		} catch (IOException e) {
			openFailed(e);
		} catch (IllegalArgumentException e) {
			openFailed(e);
		}
	}

	private void openFailed(Exception e) {
		Log.e("Unable to open content: %s, %s", uri, e);
		currentState = STATE_ERROR;
		// Both states become error, so isInPlaybackState is false and the player calls do nothing
		// until a new video is opened.
		targetState = STATE_ERROR;
	}

	private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			currentState = STATE_PREPARED;
			if (mediaController != null)
				mediaController.setEnabled(true);
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			// The state is already STATE_PREPARED here, so seekTo goes straight to the player and
			// clears the pending value.
			if (seekWhenPrepared != 0L)
				seekTo(seekWhenPrepared);
			if (videoWidth != 0 && videoHeight != 0) {
				// The surface takes the video's size; when it already has it, surfaceChanged
				// won't come again, so playback starts here.
				setVideoLayout(videoLayout, 0);
				if (surfaceWidth == videoWidth && surfaceHeight == videoHeight && targetState == STATE_PLAYING)
					startAndShow();
			} else if (targetState == STATE_PLAYING) {
				startAndShow();
			}
		}
	};

	private void startAndShow() {
		start();
		if (mediaController != null)
			mediaController.show();
	}

	private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			currentState = STATE_PLAYBACK_COMPLETED;
			targetState = STATE_PLAYBACK_COMPLETED;
			if (mediaController != null)
				mediaController.hide();
			if (onCompletionListener != null)
				onCompletionListener.onCompletion(mp);
		}
	};

	private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.e("Error: %d, %d", what, extra);
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			if (mediaController != null)
				mediaController.hide();
			return true;
		}
	};

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	/**
	 * A new controller takes the place of the previous one, which is hidden.
	 */
	public void setMediaController(MediaController controller) {
		if (mediaController != null)
			mediaController.hide();
		mediaController = controller;
		if (mediaController != null) {
			mediaController.setMediaPlayer(this);
			View anchorView = getParent() instanceof View ? (View) getParent() : this;
			mediaController.setAnchorView(anchorView);
			// Enabled only once a video is prepared; otherwise onPrepared enables it later.
			mediaController.setEnabled(isInPlaybackState());
		}
	}

	/**
	 * Sizes the view for the video: 0 its own size (if the screen holds it), 1 scaled to fit the
	 * screen, 2 stretched over it, 3 zoomed to fill it. An aspectRatio of 0 takes the video's.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		videoLayout = layout;
		if (videoWidth == 0 || videoHeight == 0)
			return;
		DisplayMetrics disp = getContext().getResources().getDisplayMetrics();
		int windowWidth = disp.widthPixels;
		int windowHeight = disp.heightPixels;
		float windowRatio = windowWidth / (float) windowHeight;
		// Any value up to 0.01 counts as unset, so the video's own ratio is used.
		float videoRatio = aspectRatio <= 0.01f ? videoWidth / (float) videoHeight : aspectRatio;
		ViewGroup.LayoutParams lp = getLayoutParams();
		// ORIGIN falls through to the scale branch when the video is as large as the screen in
		// either direction.
		if (layout == VIDEO_LAYOUT_ORIGIN && videoWidth < windowWidth && videoHeight < windowHeight) {
			lp.width = (int) (videoHeight * videoRatio);
			lp.height = videoHeight;
		} else if (layout == VIDEO_LAYOUT_ZOOM) {
			// On a 1280x720 screen (ratio 1.78) with a 4:3 video (ratio 1.33), width is 1280 and
			// height is (int)(1280 / 1.333) = 960, so the frame fills the width and overflows the
			// height.
			lp.width = windowRatio > videoRatio ? windowWidth : (int) (videoRatio * windowHeight);
			lp.height = windowRatio < videoRatio ? windowHeight : (int) (windowWidth / videoRatio);
		} else {
			boolean full = layout == VIDEO_LAYOUT_STRETCH;
			// The same screen and video in SCALE give width (int)(1.333 * 720) = 960 and height
			// 720, leaving bars at the sides; STRETCH gives 1280x720.
			lp.width = (full || windowRatio < videoRatio) ? windowWidth : (int) (videoRatio * windowHeight);
			lp.height = (full || windowRatio > videoRatio) ? windowHeight : (int) (windowWidth / videoRatio);
		}
		setLayoutParams(lp);
		// The surface buffer keeps the video's pixel size, while the view's layout size scales it.
		getHolder().setFixedSize(videoWidth, videoHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A tap shows the controller, or hides it when it is up.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mediaController != null) {
			if (mediaController.isShowing())
				mediaController.hide();
			else
				mediaController.show();
		}
		// Returning false means the view does not take the gesture, so only ACTION_DOWN reaches
		// it.
		return false;
	}

	/**
	 * True from prepared through playing, paused and completed; false while idle, preparing or in
	 * error, or when there is no player.
	 */
	boolean isInPlaybackState() {
		return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
				&& currentState != STATE_PREPARING;
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			currentState = STATE_PLAYING;
		}
		// Recorded even before preparation, so onPrepared starts the video when it can.
		targetState = STATE_PLAYING;
	}

	@Override
	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			currentState = STATE_PAUSED;
		}
		// Recorded even when nothing plays, so a video that is still preparing stays paused once
		// it is prepared.
		targetState = STATE_PAUSED;
	}

	/**
	 * Plays on after pause(), or after a player kept through a lost surface got the new one; a
	 * video still opening plays once prepared.
	 */
	public void resume() {
		if (currentState == STATE_PAUSED || currentState == STATE_SUSPEND || !isInPlaybackState())
			start();
	}

	/**
	 * Before the video is prepared the position is kept and applied once it is.
	 */
	@Override
	public void seekTo(long msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	@Override
	public long getDuration() {
		// -1 marks an unknown length before preparation.
		return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
	}

	@Override
	public long getCurrentPosition() {
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	public boolean canPause() {
		return true;
	}

	void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			// targetState is left as it is, so a player rebuilt by openVideo still starts in
			// onPrepared if playing was wanted.
			currentState = STATE_IDLE;
		}
	}

	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			release();
			// Unlike release, this also drops the wish to play, so a video reopened later prepares
			// but does not start.
			targetState = STATE_IDLE;
		}
	}
}

/*
 * Drives a VideoView through the life of its drawing surface by writing straight into the view's
 * package-visible fields. Creation either reattaches a suspended player or opens the video, a size
 * change may start playback, and destruction drops the holder and releases the player unless it is
 * suspended.
 */
package cn.nordebex.android.video.play;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {
	final VideoView videoView;

	SurfaceCallback(VideoView view) {
		this.videoView = view;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w,
			int h) {
		videoView.surfaceWidth = w;
		videoView.surfaceHeight = h;

		boolean isValidState = (videoView.targetState == VideoView.STATE_PLAYING);
		// Playback starts here only once the surface matches the video size: a 640x360 video waits
		// until surfaceChanged reports w=640 and h=360.
		boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);

		if ((videoView.mediaPlayer != null) && (isValidState) && (hasValidSize)) {
			if (videoView.seekWhenPrepared != 0L)
				videoView.seekTo(videoView.seekWhenPrepared);
			videoView.start();
			if (videoView.mediaController != null) {
				// The controller is hidden first so that it is shown afresh whether or not it was
				// already showing.
				if (videoView.mediaController.isShowing())
					videoView.mediaController.hide();
				videoView.mediaController.show();
			}
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		videoView.surfaceHolder = holder;
		if ((videoView.mediaPlayer != null) && (videoView.currentState == VideoView.STATE_SUSPEND)
				&& (videoView.targetState == 7)) {
			videoView.mediaPlayer.setDisplay(videoView.surfaceHolder);
			videoView.resume();
		} else {
			videoView.openVideo();
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		videoView.surfaceHolder = null;
		if (videoView.mediaController != null)
			videoView.mediaController.hide();
		// A suspended player is kept so that surfaceCreated can attach it to the next surface and
		// resume it.
		if (videoView.currentState != VideoView.STATE_SUSPEND)
			videoView.release();
	}
}

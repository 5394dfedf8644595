package cn.nordebex.android.video.maintab;

import android.view.View;

/**
 * Handles the remote's play/pause, volume down, volume up, stop and close buttons.
 */
final class ControlButtonClickListener implements View.OnClickListener {
	final ControlYaokong controlYaokong;

	ControlButtonClickListener(ControlYaokong controlyaokong) {
		this.controlYaokong = controlyaokong;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case 2131427413:
			if (this.controlYaokong.paused) {
				this.controlYaokong.video.setPlayVideoRate(this.controlYaokong.videoId, 1.0F);
				this.controlYaokong.playPauseButton.setImageDrawable(this.controlYaokong.getResources()
						.getDrawable(2130837579));
				this.controlYaokong.paused = false;
				return;
			}
			this.controlYaokong.video.setPlayVideoRate(this.controlYaokong.videoId, 0.0F);
			this.controlYaokong.playPauseButton.setImageDrawable(this.controlYaokong.getResources()
					.getDrawable(2130837586));
			this.controlYaokong.paused = true;
			return;
		case 2131427412:
			// Volume moves in steps of 15 and is clamped to 0..100. For example, 10 drops to 0.
			this.controlYaokong.volume -= 15;
			if (this.controlYaokong.volume > 0) {
				this.controlYaokong.client.setVolume(this.controlYaokong.volume);
			} else {
				this.controlYaokong.client.setVolume(0);
				this.controlYaokong.volume = 0;
			}
			this.controlYaokong.volumeToast.showRating(this.controlYaokong.volume);
			return;
		case 2131427414:
			this.controlYaokong.volume += 15;
			// Clamped at the top: 90 plus 15 is sent as 100.
			if (this.controlYaokong.volume < 100) {
				this.controlYaokong.client.setVolume(this.controlYaokong.volume);
			} else {
				this.controlYaokong.client.setVolume(100);
				this.controlYaokong.volume = 100;
			}
			this.controlYaokong.volumeToast.showRating(this.controlYaokong.volume);
			return;
		case 2131427408:
			// Stop ends playback on the server before releasing. The close button only releases
			// and finishes.
			this.controlYaokong.video.stopPlayVideo(this.controlYaokong.videoId);
			this.controlYaokong.release();
			this.controlYaokong.finish();
			return;
		case 2131427405:
			this.controlYaokong.release();
			this.controlYaokong.finish();
			return;
		}
	}
}

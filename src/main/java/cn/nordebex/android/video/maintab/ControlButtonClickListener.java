/*
 * Click handler for the remote-control screen's buttons. Play/pause toggles the playback rate
 * between 1 and 0 through the screen's media video object and swaps the icon. Backward and forward
 * step the volume by 15 within 0 to 100 and show the new level. Stop ends playback and closes the
 * screen, while the panel button closes it without stopping.
 */
package cn.nordebex.android.video.maintab;

import android.view.View;

import cn.nordebex.android.video.R;

final class ControlButtonClickListener implements View.OnClickListener {
	final ControlYaokong controlYaokong;

	ControlButtonClickListener(ControlYaokong controlyaokong) {
		this.controlYaokong = controlyaokong;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.control_playPause:
			// A rate of 1.0 resumes and 0.0 pauses; the paused flag records which rate was last
			// sent from here.
			if (this.controlYaokong.paused) {
				this.controlYaokong.video.setPlayVideoRate(this.controlYaokong.videoId, 1.0F);
				this.controlYaokong.playPauseButton.setImageDrawable(this.controlYaokong.getResources()
						.getDrawable(R.drawable.pause_normal));
				this.controlYaokong.paused = false;
				return;
			}
			this.controlYaokong.video.setPlayVideoRate(this.controlYaokong.videoId, 0.0F);
			this.controlYaokong.playPauseButton.setImageDrawable(this.controlYaokong.getResources()
					.getDrawable(R.drawable.play_video_play));
			this.controlYaokong.paused = true;
			return;
		case R.id.control_backward:
			// Clamped at 0: a volume of 10 becomes -5, so 0 is sent and stored instead.
			this.controlYaokong.volume -= 15;
			if (this.controlYaokong.volume > 0) {
				this.controlYaokong.client.setVolume(this.controlYaokong.volume);
			} else {
				this.controlYaokong.client.setVolume(0);
				this.controlYaokong.volume = 0;
			}
			this.controlYaokong.volumeToast.showRating(this.controlYaokong.volume);
			return;
		case R.id.control_forward:
			// Clamped at 100: a volume of 90 becomes 105, so 100 is sent and stored instead.
			this.controlYaokong.volume += 15;
			if (this.controlYaokong.volume < 100) {
				this.controlYaokong.client.setVolume(this.controlYaokong.volume);
			} else {
				this.controlYaokong.client.setVolume(100);
				this.controlYaokong.volume = 100;
			}
			this.controlYaokong.volumeToast.showRating(this.controlYaokong.volume);
			return;
		case R.id.control_stop:
			// Both exit paths call release() before finish().
			this.controlYaokong.video.stopPlayVideo(this.controlYaokong.videoId);
			this.controlYaokong.release();
			this.controlYaokong.finish();
			return;
		case R.id.control_panel:
			this.controlYaokong.release();
			this.controlYaokong.finish();
			return;
		}
	}
}

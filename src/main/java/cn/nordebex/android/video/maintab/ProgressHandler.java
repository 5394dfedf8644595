package cn.nordebex.android.video.maintab;

import android.os.Handler;
import android.os.Message;

import io.vov.utils.StringUtils;

/**
 * Handler for ControlYaokong. Message 0 requests the initial status, and message 2 polls playback
 * progress.
 */
final class ProgressHandler extends Handler {
	final ControlYaokong controlYaokong;

	ProgressHandler(ControlYaokong controlyaokong) {
		this.controlYaokong = controlyaokong;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 0:
			ControlYaokong.requestProgress(this.controlYaokong);
			this.controlYaokong.video.getPlayVideoInfo();
			this.controlYaokong.client.getVolume();
			return;
		case 2:
			this.controlYaokong.video.getPlayVideoProgress(this.controlYaokong.videoId);
			// The bar value is 1000 × progress / duration, so 30 of 120 gives 250.
			this.controlYaokong.progress = (long) this.controlYaokong.clientService.getProgress();
			// The bar moves only when the reported progress exceeds seekPosition (in seconds), which
			// is then reset to 0.
			if (this.controlYaokong.progress > this.controlYaokong.seekPosition) {
				this.controlYaokong.seekBar.setProgress((int) (1000.0F * this.controlYaokong.progress / this.controlYaokong.duration));
				this.controlYaokong.currentTimeView.setText(StringUtils.generateTime((long) (1000.0F * this.controlYaokong.progress)));
				this.controlYaokong.seekPosition = 0L;
			}
			// Reschedules itself every second. removeMessages(2) breaks the loop.
			this.controlYaokong.handler.sendEmptyMessageDelayed(2, 1000L);
			return;
		}
	}
}

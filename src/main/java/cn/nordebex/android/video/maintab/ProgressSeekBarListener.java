/*
 * Lets the user seek with the remote-control screen's progress bar. While dragging, it shows the
 * time for the bar position and holds back the handler's message 2. On release, it sends the new
 * position to the player and re-queues message 2 two seconds later.
 */
package cn.nordebex.android.video.maintab;

import android.widget.SeekBar;

import io.vov.utils.StringUtils;

final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ControlYaokong controlYaokong;

	ProgressSeekBarListener(ControlYaokong controlyaokong) {
		this.controlYaokong = controlyaokong;
	}

	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		// progress × duration already gives milliseconds, because the bar's thousandths cancel the
		// ×1000: a bar value of 250 on a 120-unit duration gives 30000.
		String time = StringUtils.generateTime((long) (progress * this.controlYaokong.duration));
		if (this.controlYaokong.currentTimeView != null)
			this.controlYaokong.currentTimeView.setText(time);
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {
		this.controlYaokong.handler.removeMessages(2);
	}

	public final void onStopTrackingTouch(SeekBar seekbar) {
		// Converts the bar value back to the player's units: 500 on a duration of 90 gives 45.0.
		float seconds = seekbar.getProgress() * this.controlYaokong.duration / 1000.0F;
		this.controlYaokong.video.setPlayVideoProgress(this.controlYaokong.videoId, seconds);
		// Stored truncated, so a seek to 45.9 records 45.
		this.controlYaokong.seekPosition = (long) seconds;
		this.controlYaokong.handler.sendEmptyMessageDelayed(2, 2000L);
	}
}

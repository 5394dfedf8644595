/*
 * Handles playback events for the remote-control screen, chosen by the "actionId" extra. Code 107
 * carries progress and duration, which fill the time labels, the seek bar and the title. It also
 * attaches the seek listener, queues message 2 on the screen's handler one second later and closes
 * the connecting dialog. Codes other than 106 and 107 are ignored.
 */
package cn.nordebex.android.video.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.vov.utils.StringUtils;

final class PlaybackEventReceiver extends BroadcastReceiver {
	final ControlYaokong controlYaokong;

	PlaybackEventReceiver(ControlYaokong controlyaokong) {
		this.controlYaokong = controlyaokong;
	}

	public final void onReceive(Context context, Intent intent) {
		switch (intent.getExtras().getInt("actionId")) {
		default:
			return;
		case 106:
			// 106 refreshes volume and play state. seekPosition is reset when playback has ended.
			this.controlYaokong.volume = this.controlYaokong.clientService.getVolume();
			if (this.controlYaokong.ended)
				this.controlYaokong.seekPosition = 0L;
			ControlYaokong.syncPlayState(this.controlYaokong);
			this.controlYaokong.volumeToast.showRating(this.controlYaokong.volume);
			return;
		case 107:
			// Both values are truncated to whole units and multiplied by 1000 before formatting: a
			// progress of 90.7 becomes 90 and then 90000.
			this.controlYaokong.progress = intent.getExtras().getFloat("progress");
			this.controlYaokong.duration = intent.getExtras().getFloat("duration");
			if (this.controlYaokong.currentTimeView != null)
				this.controlYaokong.currentTimeView.setText(StringUtils.generateTime(1000L * (long) this.controlYaokong.progress));
			if (this.controlYaokong.totalTimeView != null)
				this.controlYaokong.totalTimeView.setText(StringUtils.generateTime(1000L * (long) this.controlYaokong.duration));
			// The bar value is the progress-to-duration ratio in thousandths: 45 of 300 gives 150.
			this.controlYaokong.seekBar.setProgress((int) (1000.0F * this.controlYaokong.progress / this.controlYaokong.duration));
			this.controlYaokong.seekBar.setOnSeekBarChangeListener(this.controlYaokong.seekBarListener);
			// ProgressSeekBarListener removes and re-queues this same message code around a drag.
			this.controlYaokong.handler.sendEmptyMessageDelayed(2, 1000L);
			if (this.controlYaokong.videoTitle == null)
				this.controlYaokong.titleView.setText("正在播放视频");
			else
				this.controlYaokong.titleView.setText("正在播放 '" + this.controlYaokong.videoTitle + "'");
			// The connecting dialog is closed only when a 107 report arrives.
			this.controlYaokong.connectingDialog.dismiss();
			return;
		}
	}
}

/*
 * Keeps the remote-control screen in step with the play state the server reports. The
 * "backServerInfo" extra from each broadcast is stored on the screen before its action is checked.
 */
package cn.nordebex.android.video.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyBackServerInfo;

final class PlayStateReceiver extends BroadcastReceiver {
	final ControlYaokong controlYaokong;

	PlayStateReceiver(ControlYaokong controlyaokong) {
		this.controlYaokong = controlyaokong;
	}

	public final void onReceive(Context context, Intent intent) {
		do {
			this.controlYaokong.backServerInfo = ((MyBackServerInfo) intent.getExtras().getSerializable("backServerInfo"));
		} while (this.controlYaokong.backServerInfo == null);
		// "stop" closes the screen, while "pause" and "play" only swap the button icon. Other
		// actions are ignored. The paused flag is left unchanged.
		if (this.controlYaokong.backServerInfo.getAction().equals("stop")) {
			// Uses the same release-then-finish order as the stop button in
			// ControlButtonClickListener.
			this.controlYaokong.release();
			this.controlYaokong.finish();
			return;
		}
		if (this.controlYaokong.backServerInfo.getAction().equals("pause")) {
			// play_video_play is the icon shown while paused and pause_normal while playing,
			// matching the icons ControlButtonClickListener sets.
			this.controlYaokong.playPauseButton.setImageDrawable(this.controlYaokong.getResources()
					.getDrawable(R.drawable.play_video_play));
			return;
		}
		if (this.controlYaokong.backServerInfo.getAction().equals("play")) {
			this.controlYaokong.playPauseButton.setImageDrawable(this.controlYaokong.getResources()
					.getDrawable(R.drawable.pause_normal));
			return;
		}
	}
}

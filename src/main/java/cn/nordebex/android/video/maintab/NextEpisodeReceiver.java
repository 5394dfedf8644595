/*
 * Moves the grid highlight when a next-episode broadcast arrives for the introduction screen. It
 * clears the old cell, reads "playNum" as a 1-based number, stores it as the 0-based episodeIndex
 * and highlights that cell.
 */
package cn.nordebex.android.video.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.nordebex.android.video.R;

final class NextEpisodeReceiver extends BroadcastReceiver {
	final VideoIntroduction videoActivity;

	NextEpisodeReceiver(VideoIntroduction videoactivity) {
		this.videoActivity = videoactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		if ((this.videoActivity.serialList.size() > 1)
				&& (4 != this.videoActivity.videoInfo.getChannel_id())) {
			this.videoActivity.episodeGrid.findViewWithTag(this.videoActivity.episodeIndex)
					.setBackgroundResource(R.drawable.serial_list_normal);
		}
		int j;
		// Reads the extra until it holds a non-negative episode number
		for (j = -1; j < 0; j = intent.getExtras().getInt("playNum")) {
		}
		// Converts to 0-based: a playNum of 3 gives index 2, and a playNum of 0 gives -1, which
		// the guard below skips.
		this.videoActivity.episodeIndex = (j - 1);
		// Same guard as above; the first episode, index 0, is highlighted too.
		if (this.videoActivity.serialList.size() > 1
				&& this.videoActivity.videoInfo.getChannel_id() != 4
				&& this.videoActivity.episodeIndex >= 0) {
			this.videoActivity.episodeGrid.findViewWithTag(
					this.videoActivity.episodeIndex)
					.setBackgroundResource(R.drawable.serial_list_selected);
		}
	}
}

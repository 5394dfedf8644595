/*
 * Handles a tap on an episode in the introduction screen's grid. It resets the previously
 * highlighted cell, records the tapped index, takes that episode's play URL and hands off to
 * playOrChooseServer.
 */
package cn.nordebex.android.video.maintab;

import android.view.View;
import android.widget.AdapterView;

import cn.nordebex.android.video.R;

final class EpisodeClickListener implements AdapterView.OnItemClickListener {
	final VideoIntroduction videoActivity;

	EpisodeClickListener(VideoIntroduction videoactivity) {
		this.videoActivity = videoactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// The grid highlight is handled only with more than one episode and a channel id other
		// than 4. The old cell is found by a tag equal to the old index.
		if ((this.videoActivity.serialList.size() > 1)
				&& (4 != this.videoActivity.videoInfo.getChannel_id())) {
			this.videoActivity.episodeGrid.findViewWithTag(this.videoActivity.episodeIndex)
					.setBackgroundResource(R.drawable.serial_list_normal);
		}
		this.videoActivity.episodeIndex = i;
		this.videoActivity.playUrl = this.videoActivity.serialList.get(i)
				.getPlay_url();
		VideoIntroduction.playOrChooseServer(this.videoActivity);
	}
}

/*
 * Click handler for the introduction screen's two buttons. The download button tells the app to
 * skip its network check, drops the screen's receiver, brings the main tab screen forward and
 * finishes. The play button clears the episode highlight, selects episode 0 and plays the album's
 * own play URL through playOrChooseServer.
 */
package cn.nordebex.android.video.maintab;

import android.content.Intent;
import android.view.View;

import cn.nordebex.android.video.R;

final class VideoIntroClickListener implements View.OnClickListener {
	final VideoIntroduction videoActivity;

	VideoIntroClickListener(VideoIntroduction videoactivity) {
		this.videoActivity = videoactivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.video_info_download:
			this.videoActivity.app.setNetworkCheckSkipped(true);
			if (this.videoActivity.receiver != null) {
				this.videoActivity.unregisterReceiver(this.videoActivity.receiver);
				// The receiver is unregistered and cleared together, so a later tap does not
				// unregister it again.
				VideoIntroduction.clearReceiver(this.videoActivity);
			}
			Intent intent = new Intent(this.videoActivity, MainTabActivity.class);
			// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing main tab instance forward instead
			// of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.videoActivity.startActivity(intent);
			this.videoActivity.finish();
			return;
		case R.id.video_info_play:
			if ((this.videoActivity.serialList.size() > 1)
					&& (4 != this.videoActivity.videoInfo.getChannel_id())) {
				this.videoActivity.episodeGrid.findViewWithTag(this.videoActivity.episodeIndex)
						.setBackgroundResource(R.drawable.serial_list_normal);
			}
			this.videoActivity.episodeIndex = 0;
			// This URL comes from videoInfo, not from serialList as in EpisodeClickListener.
			this.videoActivity.playUrl = this.videoActivity.videoInfo.getPlay_url();
			VideoIntroduction.playOrChooseServer(this.videoActivity);
			return;
		}
	}
}

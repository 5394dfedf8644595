package cn.nordebex.android.video.newchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.nordebex.android.video.maintab.VideoIntroduction;
import cn.nordebex.android.video.network.VideoDescriptionLoader;
import cn.nordebex.android.video.play.PlayLauncher;

/**
 * Fetches the tapped result's description synchronously, then either plays it directly or opens
 * its introduction screen.
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final NewChannel activity;

	SearchItemClickListener(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		activity.selectedVideo = activity.searchVideos.get(i);
		VideoDescriptionLoader videodescriptionloader = new VideoDescriptionLoader(
				activity.handler);
		// A failed description request drops the tap; nothing opens.
		if (!videodescriptionloader.requestDescription(activity.selectedVideo
				.getAlbum_id()))
			return;
		// With an empty description the introduction screen is skipped and play_url is played
		// directly.
		if (videodescriptionloader.isEmpty())
			PlayLauncher.startLocalPlay(activity, activity.selectedVideo.getPlay_url(),
					activity.selectedVideo.getAlbum_id(), 1, 1,
					activity.selectedVideo.getTitle(), 0L);
		else {
			Intent intent = new Intent(activity,
					VideoIntroduction.class);
			Bundle bundle = new Bundle();
			bundle.putInt("album_id", activity.selectedVideo.getAlbum_id());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}

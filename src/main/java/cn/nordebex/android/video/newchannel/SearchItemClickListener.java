package cn.nordebex.android.video.newchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.nordebex.android.video.bean.ListVideoInf;
import cn.nordebex.android.video.maintab.VideoIntroduction;
import cn.nordebex.android.video.network.VideoDescriptionLoader;
import cn.nordebex.android.video.play.PlayLauncher;

/**
 * Fetches the tapped result's description off the main thread, then either plays it directly or
 * opens its introduction screen.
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
		final ListVideoInf video = activity.selectedVideo;
		// The request runs on its own thread; what it decides runs back on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				VideoDescriptionLoader loader = new VideoDescriptionLoader(
						activity.handler);
				// A failed description request drops the tap; nothing opens.
				if (!loader.requestDescription(video
						.getAlbum_id()))
					return;
				final boolean empty = loader.isEmpty();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// With an empty description the introduction screen is skipped and
						// play_url is played directly.
						if (empty)
							PlayLauncher.startLocalPlay(activity, video.getPlay_url(),
									video.getAlbum_id(), 1, 1,
									video.getTitle(), 0L);
						else {
							Intent intent = new Intent(activity,
									VideoIntroduction.class);
							Bundle bundle = new Bundle();
							bundle.putInt("album_id", video.getAlbum_id());
							intent.putExtras(bundle);
							activity.startActivity(intent);
						}
					}
				});
			}
		}).start();
	}
}

package cn.nordebex.android.video.maintab;

import android.content.Intent;

import cn.nordebex.android.video.network.VideoDescriptionLoader;
import cn.nordebex.android.video.network.VideoSerialLoader;

/**
 * Runnable that loads an album's description and its episode list into VideoIntroduction, then
 * sends message 0 to the activity's handler.
 */
final class AlbumLoaderTask implements Runnable {
	final VideoIntroduction videoActivity;

	AlbumLoaderTask(VideoIntroduction videoactivity) {
		this.videoActivity = videoactivity;
	}

	public final void run() {
		Intent intent = this.videoActivity.getIntent();
		this.videoActivity.videoId = intent.getExtras().getInt("album_id");
		this.videoActivity.dataLoader = new VideoDescriptionLoader(
				this.videoActivity.handler);
		// The episode list is requested only after the description request succeeds.
		if (this.videoActivity.dataLoader.requestDescription(this.videoActivity.videoId)) {
			this.videoActivity.videoInfo = this.videoActivity.dataLoader
					.parseDescription();
			VideoSerialLoader loader = new VideoSerialLoader();
			if (loader.requestSerials(this.videoActivity.videoId)) {
				this.videoActivity.serialList = loader.parseSerials();
			}
		}
		// Busy-waits until both the description and the episodes are set
		while (this.videoActivity.videoInfo == null
				|| this.videoActivity.serialList == null) {
		}
		// This is reached only once both videoInfo and serialList are non-null.
		this.videoActivity.handler.sendEmptyMessage(0);
	}
}

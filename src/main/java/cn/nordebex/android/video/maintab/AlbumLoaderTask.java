/*
 * Background job for the video introduction screen. It reads the album id from the launching
 * intent, then fetches the description and the episode list, and stores both on the screen's
 * fields. It posts message 0 to the screen's handler only when both are present. The episode
 * request runs only after the description request succeeds, so serialList stays null whenever the
 * description fails.
 */
package cn.nordebex.android.video.maintab;

import android.content.Intent;

import cn.nordebex.android.video.network.VideoDescriptionLoader;
import cn.nordebex.android.video.network.VideoSerialLoader;

final class AlbumLoaderTask implements Runnable {
	final VideoIntroduction videoActivity;

	AlbumLoaderTask(VideoIntroduction videoactivity) {
		this.videoActivity = videoactivity;
	}

	public final void run() {
		Intent intent = this.videoActivity.getIntent();
		// getInt yields 0 when the "album_id" key is absent.
		this.videoActivity.videoId = intent.getExtras().getInt("album_id");
		this.videoActivity.dataLoader = new VideoDescriptionLoader(
				this.videoActivity.handler);
		if (this.videoActivity.dataLoader.requestDescription(this.videoActivity.videoId)) {
			this.videoActivity.videoInfo = this.videoActivity.dataLoader
					.parseDescription();
			VideoSerialLoader loader = new VideoSerialLoader();
			if (loader.requestSerials(this.videoActivity.videoId)) {
				this.videoActivity.serialList = loader.parseSerials();
			}
		}
		// A failed request leaves a field null: report it (the description loader has already
		// reported its own failures) and end.
		if (this.videoActivity.videoInfo == null
				|| this.videoActivity.serialList == null) {
			// A set videoInfo means the episode list is what failed, so message 4 goes out. With
			// videoInfo null, the task returns without sending anything.
			if (this.videoActivity.videoInfo != null)
				this.videoActivity.handler.sendEmptyMessage(4);
			return;
		}
		this.videoActivity.handler.sendEmptyMessage(0);
	}
}

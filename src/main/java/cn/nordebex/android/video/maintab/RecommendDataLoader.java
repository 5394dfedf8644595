/*
 * Background loader for the recommendation screen. It fetches the home page, then parses the
 * gallery items and block 0 into the activity's fields. When both are present it posts message 1,
 * which RecommendHandler turns into adapters; when fetch() returns false it posts nothing.
 */
package cn.nordebex.android.video.maintab;

import cn.nordebex.android.video.network.HomePageLoader;

final class RecommendDataLoader implements Runnable {
	final RecommendActivity recommendActivity;

	RecommendDataLoader(RecommendActivity recommendactivity) {
		this.recommendActivity = recommendactivity;
	}

	public final void run() {
		this.recommendActivity.entityLoader = new HomePageLoader(this.recommendActivity.handler);
		if (this.recommendActivity.entityLoader.fetch()) {
			this.recommendActivity.galleryItems = this.recommendActivity.entityLoader.parseHomePage();
			this.recommendActivity.loadedEntities = this.recommendActivity.entityLoader.getBlock(0);
			// A failed page leaves a list null: report it (the parser has already reported its own
			// exceptions) and end.
			if ((this.recommendActivity.loadedEntities == null)
					|| (this.recommendActivity.galleryItems == null)) {
				// If only loadedEntities is null, the task ends without any message.
				if (this.recommendActivity.galleryItems == null)
					this.recommendActivity.handler.sendEmptyMessage(4);
				return;
			}
			this.recommendActivity.handler.sendEmptyMessage(1);
		}
	}
}

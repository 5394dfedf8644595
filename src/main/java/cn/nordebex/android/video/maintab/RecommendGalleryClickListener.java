/*
 * Maps a tapped gallery position to a video id and opens the detail screen with that id in the
 * intent's extras.
 */
package cn.nordebex.android.video.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens VideoIntroduction for the tapped gallery item.
 */
final class RecommendGalleryClickListener implements AdapterView.OnItemClickListener {
	final RecommendActivity recommendActivity;

	RecommendGalleryClickListener(RecommendActivity recommendactivity) {
		this.recommendActivity = recommendactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// Positions exceed the list size, so they are folded back: position 103 with 5 items is
		// item 3. An empty list throws ArithmeticException.
		int count = this.recommendActivity.galleryItems.size();
		// From here on, i holds the video id rather than the position.
		i = this.recommendActivity.galleryItems.get(i % count).getId();
		Intent intent = new Intent(this.recommendActivity, VideoIntroduction.class);
		Bundle bundle = new Bundle();
		// Same key that AlbumLoaderTask reads.
		bundle.putInt("album_id", i);
		intent.putExtras(bundle);
		// Started from the activity itself, so the detail screen opens in the activity's task.
		this.recommendActivity.startActivity(intent);
	}
}

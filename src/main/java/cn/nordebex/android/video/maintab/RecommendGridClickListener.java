/*
 * Runs on each grid tap and reads the activity's loadedEntities at that moment, so items added by
 * loading more can be reached as soon as the grid shows them.
 */
package cn.nordebex.android.video.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the introduction screen for the tapped recommendation, passing its entity id under
 * "album_id".
 */
final class RecommendGridClickListener implements AdapterView.OnItemClickListener {

	final RecommendActivity activity;

	RecommendGridClickListener(RecommendActivity recommendactivity) {
		this.activity = recommendactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// Position i indexes loadedEntities directly, so that list must stay in the grid's display
		// order.
		int j = activity.loadedEntities.get(i).getId();
		Intent intent = new Intent(activity, VideoIntroduction.class);
		Bundle bundle = new Bundle();
		// The same key the gallery listener uses, so both routes reach the detail screen the same
		// way.
		bundle.putInt("album_id", j);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}

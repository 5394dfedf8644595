/*
 * Debounces category selection in the strip. Each selection stores the raw position, hides the
 * hint and moves the pending CategorySwitchTask one second later, so only the category the user
 * settles on gets loaded.
 */
package cn.nordebex.android.video.newchannel;

import android.view.View;
import android.widget.AdapterView;

final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

	final NewChannel activity;

	CategorySelectedListener(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int i, long l) {
		activity.selectedCategory = i;
		if (activity.categoryHint.getVisibility() == View.VISIBLE)
			activity.categoryHint.setVisibility(View.GONE);
		// Removing the pending run first keeps at most one switch queued; quick swipes keep
		// pushing it back.
		activity.handler.removeCallbacks(activity.categorySwitchTask);
		activity.handler.postDelayed(activity.categorySwitchTask,
				1000L);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}

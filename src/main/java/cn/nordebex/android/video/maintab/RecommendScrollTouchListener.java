/*
 * Checks the scroll position only when a finger lifts, comparing the grid's measured height with
 * the bottom edge of the visible scroll area.
 */
package cn.nordebex.android.video.maintab;

import android.view.MotionEvent;
import android.view.View;

/**
 * Posts the load-more task when a touch is released near the bottom of the scroll view.
 */
final class RecommendScrollTouchListener implements android.view.View.OnTouchListener {

	final RecommendActivity activity;

	RecommendScrollTouchListener(RecommendActivity recommendactivity) {
		this.activity = recommendactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		default:
			break;

		// E.g. grid 2000, scrollY 1450 plus height 480 leaves 70 below,
		// under 100, so it loads.
		case MotionEvent.ACTION_UP:
			// recommend load more task
			if ((activity.gridView.getMeasuredHeight() - (activity.scrollView
					.getScrollY() + activity.scrollView.getHeight())) < 100)
				activity.handler.post(activity.loadMoreTask);
			// Each release near the bottom posts the task again; it runs later on the handler's
			// thread, not inside the touch.
			break;
		}
		// Returning false leaves the gesture to the scroll view, so it still scrolls and flings.
		return false;
	}
}

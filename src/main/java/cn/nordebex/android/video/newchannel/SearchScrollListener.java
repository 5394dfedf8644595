/*
 * Tracks one past the last visible row and, when scrolling stops at the list end, asks the handler
 * for the next result page. Image loading is paused during touch scrolling and flings and resumed
 * when idle.
 */
package cn.nordebex.android.video.newchannel;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {

	final SearchResultAdapter adapter;

	SearchScrollListener(SearchResultAdapter searchresultadapter) {
		this.adapter = searchresultadapter;
	}

	@Override
	public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first 25 with 5 visible gives 30; with 30 rows that equals getCount, so
		// stopping here requests more.
		adapter.lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
		switch (scrollState) {
		default:
			break;

		// Idle at the list end asks for the next page (message 7); touch scroll and fling pause
		// images.
		case SCROLL_STATE_IDLE:
			// Stopping at the end again sends 7 again; the handler ignores it while the previous
			// load thread is alive.
			if (scrollState == SCROLL_STATE_IDLE && adapter.lastVisibleItem == adapter.getCount())
				adapter.handler.sendEmptyMessage(7);
			adapter.imageLoader.resume();
			break;

		case SCROLL_STATE_TOUCH_SCROLL:
			adapter.imageLoader.pause();
			break;

		case SCROLL_STATE_FLING:
			adapter.imageLoader.pause();
			break;
		}
	}
}

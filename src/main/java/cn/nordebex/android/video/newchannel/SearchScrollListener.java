package cn.nordebex.android.video.newchannel;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {

	final SearchResultAdapter adapter;

	SearchScrollListener(SearchResultAdapter searchresultadapter) {
		this.adapter = searchresultadapter;
	}

	@Override
	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
		// First visible plus visible count is one past the last visible row, e.g. 25 + 5 = 30,
		// equal to getCount at the end.
		adapter.lastVisibleItem = i + j;
	}

	@Override
	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		switch (i) {
		default:
			break;

		// State 0 is idle: at the list end it asks for the next page (message 7); states 1 and 2,
		// touch scroll and fling, pause images.
		case 0:
			if (i == 0 && adapter.lastVisibleItem == adapter.getCount())
				adapter.handler.sendEmptyMessage(7);
			adapter.imageLoader.resume();
			break;

		case 1:
			adapter.imageLoader.pause();
			break;

		case 2:
			adapter.imageLoader.pause();
			break;
		}
	}
}

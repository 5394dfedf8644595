package cn.nordebex.android.video.newchannel;

import cn.nordebex.android.video.network.SearchVideoLoader;

/**
 * Background first-page search for searchKeyword: replaces searchVideos and the result adapter,
 * then sends message 1.
 */
final class SearchLoadTask implements Runnable {

	final NewChannelHandler handler;

	SearchLoadTask(NewChannelHandler newchannelhandler) {
		this.handler = newchannelhandler;
	}

	@Override
	public final void run() {
		handler.activity.searchFetcher = new SearchVideoLoader(handler.activity.handler);
		if (!handler.activity.searchFetcher.requestSearch(
				handler.activity.searchKeyword, 0))
			return;
		handler.activity.searchVideos = handler.activity.searchFetcher
				.parseResults();
		handler.activity.searchPage = 30;
		handler.activity.searchAdapter = new SearchResultAdapter(
				handler.activity, handler.activity.handler, handler.activity.searchVideos,
				handler.activity.searchList);
		// Must be set before message 1 so the handler shows the search list instead of the grid.
		handler.activity.showingSearch = true;
		// A failed answer (an error status or a body that does not parse) leaves no result list:
		// report it and end.
		if (handler.activity.searchVideos == null) {
			handler.activity.handler.sendEmptyMessage(4);
			return;
		}
		handler.activity.handler.sendEmptyMessage(1);
	}
}

package cn.nordebex.android.video.newchannel;

import cn.nordebex.android.video.bean.ListVideoInf;

import java.util.ArrayList;

/**
 * Loads the next page of results for the same keyword and sends it with message 8, which appends
 * it and refreshes the list.
 */
final class SearchMoreLoadTask implements Runnable {

	final NewChannel activity;

	SearchMoreLoadTask(NewChannel newchannel
			) {
		this.activity = newchannel;
	}

	@Override
	public final void run() {
		// Needs searchFetcher from SearchLoadTask; on failure searchPage is unchanged, so the
		// offset is retried.
		if (!activity.searchFetcher.requestSearch(activity.searchKeyword, activity.searchPage))
			return;
		ArrayList<ListVideoInf> nextPage = activity.searchFetcher.parseResults();

		activity.searchPage += 30;
		// The page is appended on the main thread (message 8): a ListView whose list grows
		// between layouts without a notification throws.
		activity.handler.obtainMessage(8, nextPage).sendToTarget();
	}
}

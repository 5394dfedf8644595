package cn.nordebex.android.video.newchannel;

import cn.nordebex.android.video.bean.ListVideoInf;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Appends the next page of results for the same keyword and sends message 8 to refresh the list.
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
		ArrayList<ListVideoInf> arraylist = activity.searchFetcher.parseResults();
		ListVideoInf listvideoinf;
		for (Iterator<ListVideoInf> iterator = arraylist.iterator(); iterator
				.hasNext(); activity.searchVideos.add(listvideoinf))
			listvideoinf = iterator.next();

		activity.searchPage += 30;
		activity.handler.sendEmptyMessage(8);
	}
}

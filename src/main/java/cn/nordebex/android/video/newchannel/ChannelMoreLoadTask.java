/*
 * Runs on a worker thread started by message 5. It requests the channel page at offset
 * channelPage, appends each item to the list the grid adapter holds, advances the offset and sends
 * message 6 so the grid refreshes on the main thread.
 */
package cn.nordebex.android.video.newchannel;

import cn.nordebex.android.video.bean.ListVideoInf;

import java.util.ArrayList;
import java.util.Iterator;

final class ChannelMoreLoadTask implements Runnable {

	final NewChannel activity;

	ChannelMoreLoadTask(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final void run() {
		if (!activity.channelFetcher.requestVideos(activity.handler, activity.channelType,
				activity.channelPage))
			return;
		ArrayList<ListVideoInf> nextPage = activity.channelFetcher.parseVideos();
		ListVideoInf video;
		// The append runs in the loop's update clause, after each next().
		for (Iterator<ListVideoInf> iterator = nextPage.iterator(); iterator
				.hasNext(); activity.channelVideos.add(video))
			video = iterator.next();

		// For example, offset 30 becomes 60 for the following request.
		activity.channelPage += 30;
		activity.handler.sendEmptyMessage(6);
	}
}

/*
 * Runs on a worker thread started by message 0. It requests the first page (offset 0) of the
 * current channelType, stores the parsed list, resets channelPage, builds a new grid adapter over
 * that list, and answers with message 1 to show the grid or message 4 on failure.
 */
package cn.nordebex.android.video.newchannel;

import cn.nordebex.android.video.network.ListVideoLoader;
import cn.nordebex.android.video.viewpageradapter.ChannelGridAdapter;

final class ChannelLoadTask implements Runnable {

	final NewChannelHandler handler;

	ChannelLoadTask(NewChannelHandler newchannelhandler) {
		this.handler = newchannelhandler;
	}

	@Override
	public final void run() {
		handler.activity.channelFetcher = new ListVideoLoader(handler.activity.handler);
		// When the request reports false, the task ends here and sends no message of its own.
		if (!handler.activity.channelFetcher.requestVideos(
				handler.activity.handler, handler.activity.channelType, 0))
			return;
		handler.activity.channelVideos = handler.activity.channelFetcher
				.parseVideos();
		// This is the offset of the next page; each load-more adds 30 to it.
		handler.activity.channelPage = 30;
		handler.activity.channelGridAdapter = new ChannelGridAdapter(
				handler.activity.handler, handler.activity.channelVideos, handler.activity,
				handler.activity.channelGrid);
		// Cleared so that message 1 shows the grid rather than the search list.
		handler.activity.showingSearch = false;
		// A failed answer (an error status or a body that does not parse) leaves no video list:
		// report it and end.
		if (handler.activity.channelVideos == null) {
			handler.activity.handler.sendEmptyMessage(4);
			return;
		}
		handler.activity.handler.sendEmptyMessage(1);
	}
}

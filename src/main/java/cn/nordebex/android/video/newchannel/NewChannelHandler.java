/*
 * Every view change after a background load happens here on the main thread. Workers post message
 * codes, and this handler shows or dismisses dialogs, starts worker threads, switches between the
 * grid and the result list, and refreshes adapters.
 */
package cn.nordebex.android.video.newchannel;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.nordebex.android.video.bean.ListVideoInf;

import java.util.ArrayList;

/**
 * Main-thread hub: 0 loads a channel, 1 shows results, 2 searches, 3 and 4 show toasts, 5 and 7
 * start load-more threads, 6 and 8 refresh adapters (8 appends the search page it carries first).
 */
final class NewChannelHandler extends Handler {

	final NewChannel activity;

	NewChannelHandler(NewChannel newchannel) {
		// The no-argument constructor binds to the looper of the thread that creates it, here the
		// main thread during the activity's field setup.
		super();
		this.activity = newchannel;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 0:
			// The dialog is kept in the activity so that cases 1 and 4 can dismiss it; each new
			// load replaces the reference.
			activity.progressDialog = ProgressDialog.show(activity, "",
					"\u52A0\u8F7D\u4E2D\uFF0C\u8BF7\u7A0D\u5019....");
			// Cancelling closes only the dialog; the load thread keeps running.
			activity.progressDialog.setCancelable(true);
			// The task reads channelType when it runs, so the type CategorySwitchTask set just
			// before sending 0 is the one fetched.
			new Thread(new ChannelLoadTask(this)).start();
			break;

		case 1:
			// showingSearch was set by whichever load task sent this message.
			if (activity.showingSearch) {
				activity.channelGrid.setVisibility(View.GONE);
				activity.searchList.setVisibility(View.VISIBLE);
				activity.searchList.setAdapter(activity.searchAdapter);
				activity.searchList.setOnItemClickListener(activity.searchItemClickListener);
			} else {
				activity.searchList.setVisibility(View.GONE);
				activity.channelGrid.setVisibility(View.VISIBLE);
				activity.channelGrid.setAdapter(activity.channelGridAdapter);
				activity.channelGrid
						.setOnItemClickListener(activity.channelItemClickListener);
			}
			activity.progressDialog.dismiss();
			// The click listeners are attached only after the first successful load, so the
			// toggle, search and clear buttons do nothing until then.
			activity.searchToggle.setOnClickListener(activity.clickListener);
			activity.searchSubmit.setOnClickListener(activity.clickListener);
			activity.clearButton.setOnClickListener(activity.clickListener);
			break;

		case 2:
			activity.progressDialog = ProgressDialog.show(activity, "",
					"\u641C\u7D22\u4E2D\uFF0C\u8BF7\u7A0D\u5019....");
			new Thread(new SearchLoadTask(this)).start();
			break;

		case 3:
			Toast
					.makeText(
							activity,
							"\u62B1\u6B49\uFF0C\u6682\u65E0\u76F8\u5173\u89C6\u9891\u4FE1\u606F\uFF0C\u4F60\u53EF\u4EE5\u5C1D\u8BD5\u641C\u7D22\u5176\u4ED6\u89C6\u9891",
							Toast.LENGTH_SHORT).show();
			break;

		case 4:
			activity.progressDialog.dismiss();
			Toast
					.makeText(
							activity,
							"\u7F51\u7EDC\u8FDE\u63A5\u72B6\u6001\u5DEE",
							Toast.LENGTH_LONG).show();
			break;

		case 5:
			// Network work stays off the main thread; the tasks answer with 6 or 8 so adapters are
			// refreshed on the UI thread. An end reached again while a page loads starts nothing.
			if (activity.channelMoreThread != null && activity.channelMoreThread.isAlive())
				break;
			(activity.channelMoreThread = new Thread(activity.channelMoreTask)).start();
			break;

		case 6:
			// Sent by ChannelMoreLoadTask after it appends to the list this adapter already holds.
			activity.channelGridAdapter.notifyDataSetChanged();
			break;

		case 7:
			if (activity.searchMoreThread != null && activity.searchMoreThread.isAlive())
				break;
			(activity.searchMoreThread = new Thread(activity.searchMoreTask)).start();
			break;

		case 8:
			// The object is the page list from SearchMoreLoadTask. It is appended to the same list
			// the adapter holds, so the notify shows the new rows.
			activity.searchVideos.addAll((ArrayList<ListVideoInf>) message.obj);
			activity.searchAdapter.notifyDataSetChanged();
			break;
		}
	}
}

/*
 * Backs the search result list with the shared searchVideos list; each row shows a title and an
 * icon loaded by the ImageLoader. The constructor attaches SearchScrollListener to the list. That
 * listener records the last visible row and sends message 7 at the end of the list, and message 8
 * then appends to this same list and notifies. getItem and getItemId return null and 0, so click
 * handling uses the position into searchVideos.
 */
package cn.nordebex.android.video.newchannel;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.ListVideoInf;
import cn.nordebex.android.video.image.ImageLoader;

import java.util.ArrayList;

public final class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ListVideoInf> videos;
	Handler handler;
	ImageLoader imageLoader;
	int lastVisibleItem;

	AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);

	public SearchResultAdapter(Context context, Handler handler,
			ArrayList<ListVideoInf> videos, ListView list) {
		this.handler = handler;
		this.context = context;
		this.videos = videos;
		// ImageLoader is obtained through getInstance, not constructed per adapter.
		imageLoader = ImageLoader.getInstance(context, 0L);
		list.setOnScrollListener(scrollListener);
	}

	@Override
	public final int getCount() {
		// Reads the live shared list, so rows appended by message 8 count after the notify.
		return videos.size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		SearchViewHolder holder = null;

		if (view == null) {
			holder = new SearchViewHolder();
			RelativeLayout row = (RelativeLayout) LayoutInflater.from(
					context).inflate(R.layout.search_video_list_item, null);
			holder.icon = (ImageView) row.findViewById(R.id.icon);
			holder.title = (TextView) row.findViewById(R.id.title);
			view = row;
			view.setTag(holder);
		} else {
			holder = (SearchViewHolder) view.getTag();
		}
		ListVideoInf video = videos.get(i);
		holder.title.setText(video.getTitle());
		// A reused row first gets the placeholder, so it does not show the previous video's icon
		// while the new one loads. The tag records which URL the view now wants.
		holder.icon.setTag(video.getIcon_src());
		holder.icon.setImageResource(R.drawable.default_icon);
		imageLoader.displayImage(video.getIcon_src(), holder.icon);
		return view;
	}
}

/*
 * Binds the shared video list to grid cells, reusing inflated cells through a view holder and
 * handing each icon to a loader with no delay. A scroll listener, set on the grid in the
 * constructor, records the last visible position. When scrolling stops at the end, the listener
 * sends message 5 to the given handler, and it pauses the loader during scrolls.
 */
package cn.nordebex.android.video.viewpageradapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.ListVideoInf;
import cn.nordebex.android.video.image.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter over the shared channelVideos: icon and title per video. Pages appended by
 * ChannelMoreLoadTask appear after notifyDataSetChanged.
 */
public final class ChannelGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ListVideoInf> videos;
	Handler handler;
	ImageLoader imageLoader;
	int lastVisibleItem;

	/**
	 * Asks for the next page at the grid's end (message 5) and pauses image loading while
	 * scrolling.
	 */
	AbsListView.OnScrollListener scrollListener = new ChannelScrollListener(this);

	public ChannelGridAdapter(Handler handler, ArrayList<ListVideoInf> videos,
			Context context, GridView grid) {
		this.handler = handler;
		this.context = context;
		this.videos = videos;
		// Delay 0 shares one loader with the other lists that pass 0, so pausing it here also
		// holds their loads.
		imageLoader = ImageLoader.getInstance(context, 0L);
		// Replaces any scroll listener already set on the grid.
		grid.setOnScrollListener(scrollListener);
	}

	@Override
	public final int getCount() {
		return videos.size();
	}

	@Override
	public final Object getItem(int i) {
		// Returns null, so any item lookup has to go through the video list by position.
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ChannelViewHolder holder = null;

		if (view == null) {
			holder = new ChannelViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.videogridview, null);
			holder.icon = (ImageView) view.findViewById(R.id.video_list_image);
			holder.title = (TextView) view.findViewById(R.id.video_list_title);
			view.setTag(holder);
		} else {
			holder = (ChannelViewHolder) view.getTag();
		}
		ListVideoInf video = videos.get(i);
		holder.title.setText(video.getTitle());
		// The tag holds the icon URL this cell currently shows.
		holder.icon.setTag(video.getIcon_src());
		// The placeholder is set first, so a reused cell never shows its previous icon while the
		// new one loads.
		holder.icon.setImageResource(R.drawable.default_icon);
		imageLoader.displayImage(video.getIcon_src(), holder.icon);
		return view;
	}

	/**
	 * Caches a cell's icon and title.
	 */
	static final class ChannelViewHolder {
		ImageView icon;
		TextView title;
	}

	static final class ChannelScrollListener implements AbsListView.OnScrollListener {

		final ChannelGridAdapter adapter;

		ChannelScrollListener(ChannelGridAdapter channelgridadapter) {
			this.adapter = channelgridadapter;
		}

		@Override
		public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// One past the last visible cell, equal to getCount at the end.
			adapter.lastVisibleItem = firstVisibleItem + visibleItemCount;
		}

		@Override
		public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
			switch (scrollState) {
			default:
				break;

			// Idle at the grid's end asks for the next page; touch scroll and fling pause images.
			case SCROLL_STATE_IDLE:
				// With 20 videos, a first visible cell of 12 plus 8 visible gives 20, so message 5
				// goes out; each further stop at the end sends it again.
				if (adapter.lastVisibleItem == adapter.getCount())
					adapter.handler.sendEmptyMessage(5);
				// Resumed on every idle, including the one that asks for more.
				adapter.imageLoader.resume();
				break;

			case SCROLL_STATE_TOUCH_SCROLL:
			case SCROLL_STATE_FLING:
				// Queued icon loads wait on the loader's lock until the grid is idle again.
				adapter.imageLoader.pause();
				break;
			}
		}
	}
}

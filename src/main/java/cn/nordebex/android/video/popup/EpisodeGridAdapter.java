/*
 * Fills one page of the episode grid with up to twelve numbered cells, where each cell shows
 * pageIndex * pageSize + position + 1. Each number is also stored as an Integer tag on its text
 * view, so the popup and its click listener can find a cell by episode number and move the
 * highlight to it. selectEpisode records the chosen episode and broadcasts it, but it does not
 * redraw the grid, so callers change the cell backgrounds themselves.
 */
package cn.nordebex.android.video.popup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.util.PlayNumNotifier;

public final class EpisodeGridAdapter extends BaseAdapter {

    private Context context;
    private int pageIndex; //第几页数据，从0开始
    /**
     * Cells per page; the popup also uses twelve when it counts pages and picks the starting page.
     */
    private int pageSize = 12;
    private int totalCount;
    /**
     * Set at construction and by selectEpisode; getView highlights the cell whose number equals
     * it.
     */
    private int selectedEpisode;
    private PlayNumNotifier playNumTracker;

    public EpisodeGridAdapter(Context context, int pageIndex, int selectedEpisode, int totalCount) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.selectedEpisode = selectedEpisode;
        this.totalCount = totalCount;
        playNumTracker = new PlayNumNotifier();
    }

    public final void selectEpisode(int selectedEpisode) {
        this.selectedEpisode = selectedEpisode;
        // 广播当前选中的集数
        Intent intent = new Intent();
        // Receivers get the 1-based episode number under the extra key "playNum".
        intent.setAction("com.PlayNumChanged");
        intent.putExtra("playNum", selectedEpisode);
        context.sendBroadcast(intent);
    }

    @Override
    public final int getCount() {
        // 每页需要显示的条目数
        int rangeStart = pageIndex * pageSize;
        int rangeEnd = rangeStart + pageSize;
        // Example: page 2 of 30 episodes spans 24 to 36; 30 lies inside that range, so the page
        // has 30 - 24 = 6 cells. A total equal to rangeEnd fills the page and falls through to
        // pageSize.
        if (totalCount > rangeStart && totalCount < rangeEnd) {
            // 只有在最后一页的时候才会出现的情况
            return totalCount - pageIndex * pageSize;
        }
        return pageSize;
    }

    @Override
    public final Object getItem(int position) {
        // Cells are built from the position alone, so there is no backing item to return.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        EpisodeViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new EpisodeViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.popup_item_episode, null);
            viewHolder.numberView = (TextView) item.findViewById(R.id.tv_item_episode_number);
            // The holder is the row's tag, while the episode's Integer tag sits on the text view
            // itself, so the two tags never clash.
            item.setTag(viewHolder);
            convertView = item;
        } else {
            viewHolder = (EpisodeViewHolder) convertView.getTag();
        }

        // 数据绑定
        viewHolder.numberView.setText(String.valueOf(pageIndex * pageSize + position + 1));
        // 带上setText一样的值
        viewHolder.numberView.setTag(pageIndex * pageSize + position + 1);
        // episode从1开始，需要根据当前position正确显示当前剧集
        if (pageIndex * pageSize + position == selectedEpisode - 1) {
            // For example, with episode 14 selected, page 1 highlights position 1.
            viewHolder.numberView.setBackgroundResource(R.drawable.bg_episode_selected);
        } else {
            // A recycled view may still carry another episode's highlight.
            viewHolder.numberView.setBackgroundResource(0);
        }
        return convertView;
    }
}

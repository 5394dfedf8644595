/*
 * Shows a paged grid of episode numbers under an anchor view and tracks the chosen 1-based
 * episode. The constructor inflates the layout, starts SerialLoadTask on its own thread and builds
 * one GridView for every twelve episodes inside the ScrollLayout. Taps go through
 * EpisodeItemClickListener and swipes through EpisodeTouchListener, and both read and write this
 * class's package-private fields. Play URLs come from the serials list that the load thread fills,
 * indexed by episode number minus one.
 */
package cn.nordebex.android.video.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.VideoSerialInf;
import cn.nordebex.android.video.view.ScrollLayout;

import java.util.ArrayList;

/**
 * Popup window for selecting video episodes.
 */
public final class EpisodePopup {

    private Context context;
    private View rootView;
    private View anchorView;
    /**
     * 1-based; shared with the click listener, which replaces it on each tap.
     */
    int currentEpisode;
    private int episodeCount;
    int serialId;
    private PopupWindow popup;
    Handler handler;
    ScrollLayout pageLayout;
    private GridView gridView;
    private ImageView prevArrow, nextArrow;
    TextView currentPageText;
    private TextView totalPageText;
    /**
     * Declared volatile because the load thread writes it while the UI thread reads it, so the
     * write becomes visible to later reads.
     */
    volatile ArrayList<VideoSerialInf> serials;
    /**
     * Holds the adapter of the last page built, because buildPages overwrites it on each pass;
     * selectEpisode broadcasts through it.
     */
    EpisodeGridAdapter episodeAdapter;

    /**
     * Set only when show actually opens the window, that is when episodeCount > 1; hide does not
     * reset it.
     */
    private boolean shown;

    public EpisodePopup(Context context, View anchorView, int episodeCount, int currentEpisode, int serialId, Handler handler) {
        this.context = context;
        this.anchorView = anchorView;
        this.currentEpisode = currentEpisode;
        this.episodeCount = episodeCount;
        this.serialId = serialId;
        this.handler = handler;

        LayoutInflater inflater = LayoutInflater.from(this.context.getApplicationContext());
        rootView = inflater.inflate(R.layout.popup_episode_list, null);
        pageLayout = (ScrollLayout) rootView.findViewById(R.id.episodeScrollLayout);
        prevArrow = (ImageView) rootView.findViewById(R.id.ic_episode_prev);
        nextArrow = (ImageView) rootView.findViewById(R.id.ic_episode_next);
        currentPageText = (TextView) rootView.findViewById(R.id.all_num_1);
        totalPageText = (TextView) rootView.findViewById(R.id.all_num_2);

        // Serial data loads on its own thread. serials stays null until that request succeeds; until
        // then getCurrentUrl and selectEpisode return null and taps on the grid are ignored.
        new Thread(new SerialLoadTask(this)).start();
        buildPages();
    }

    /**
     * Initialize episode pages with grid views.
     */
    private void buildPages() {
        // Example: 25 episodes give ceil(25 / 12.0) = 3 pages, numbered 0 to 2.
        int pageCount = (int) Math.ceil(episodeCount / 12F);
        for (int i = 0; i < pageCount; i++) {
            gridView = new GridView(rootView.getContext());
            episodeAdapter = new EpisodeGridAdapter(rootView.getContext(), i, currentEpisode, episodeCount);
            gridView.setPadding(0, 20, 0, 0);
            gridView.setAdapter(episodeAdapter);
            gridView.setNumColumns(3);
            gridView.setVerticalSpacing(6);
            gridView.setHorizontalSpacing(6);
            // gridItemListener and touchListener are field initializers, which run before the
            // constructor body, so both exist by the time buildPages attaches them.
            gridView.setOnItemClickListener(gridItemListener);
            pageLayout.addView(gridView);
            // Opens on the page that holds the current episode: episode 14 gives 13 / 12 = 1, the
            // second page, and the page text then reads 2.
            pageLayout.setToScreen((currentEpisode - 1) / 12);
            updateArrows();
            pageLayout.setOnTouchListener(touchListener);
            popup = new PopupWindow(rootView);
            totalPageText.setText(String.valueOf(pageCount));
            currentPageText.setText(String.valueOf((currentEpisode - 1) / 12 + 1));
        }
    }

    /**
     * Update previous/next arrow images.
     */
    final void updateArrows() {
        // (episodeCount - 1) / 12 is the last page index, so 25 episodes give 24 / 12 = 2. With
        // twelve or fewer episodes it is 0 and both arrows are disabled.
        if ((episodeCount - 1) / 12 == 0) {
            prevArrow.setImageResource(R.drawable.ic_episode_arrow_left_disable);
            nextArrow.setImageResource(R.drawable.ic_episode_arrow_right_disable);
        } else if (pageLayout.getCurrentScreen() == 0) {
            prevArrow.setImageResource(R.drawable.ic_episode_arrow_left_disable);
            nextArrow.setImageResource(R.drawable.ic_episode_arrow_right_enable);
        } else if (pageLayout.getCurrentScreen() == (episodeCount - 1) / 12) {
            prevArrow.setImageResource(R.drawable.ic_episode_arrow_left_enable);
            nextArrow.setImageResource(R.drawable.ic_episode_arrow_right_disable);
        } else {
            prevArrow.setImageResource(R.drawable.ic_episode_arrow_left_enable);
            nextArrow.setImageResource(R.drawable.ic_episode_arrow_right_enable);
        }
    }

    /**
     * 创建GridView点击事件
     */

    AdapterView.OnItemClickListener gridItemListener = new EpisodeItemClickListener(this);

    /**
     * 创建scrolllayout滑动监听事件
     */
    View.OnTouchListener touchListener = new EpisodeTouchListener(this);

    /**
     * Returns the play URL for index, a 1-based episode number. The highlight moves and message 5
     * is sent only after the popup has been shown. Before that, only the stored number changes.
     * Without the serial data it returns null and changes nothing.
     */
    public final String selectEpisode(int index) {
        if (serials == null) {
            return null;
        }
        if (shown) {
            // The old cell is cleared before currentEpisode is overwritten below; in the reverse
            // order the old highlight would stay behind.
            pageLayout.findViewWithTag(currentEpisode).setBackgroundResource(0);
            pageLayout.findViewWithTag(index).setBackgroundResource(R.drawable.bg_episode_selected);
            handler.sendEmptyMessage(5);
        }
        currentEpisode = index;
        episodeAdapter.selectEpisode(currentEpisode);
        return serials.get(currentEpisode - 1).getPlay_url();
    }

    public final void show() {
        // A single episode needs no chooser, so the window is not opened and shown stays false.
        if (episodeCount > 1) {
            shown = true;
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The background drawable lets setOutsideTouchable dismiss the window when the user
            // touches outside it.
            popup.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体可点击
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            // 在锚点下方显示弹出窗体
            popup.showAsDropDown(anchorView, 0, 0);
        }
    }

    public final void hide() {
        popup.dismiss();
    }

    /**
     * Episode n maps to serials index n - 1. Without the serial data it returns null.
     */
    public final String getCurrentUrl() {
        if (serials == null) {
            return null;
        }
        return serials.get(currentEpisode - 1).getPlay_url();
    }

    public final int getCurrentEpisode() {
        return currentEpisode;
    }
}

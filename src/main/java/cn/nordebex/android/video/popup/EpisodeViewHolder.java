package cn.nordebex.android.video.popup;

import android.widget.TextView;

/**
 * Holder for episode grid items.
 */
final class EpisodeViewHolder {
    /**
     * The number view's tag holds the same episode number as an Integer.
     */
    TextView numberView;
}

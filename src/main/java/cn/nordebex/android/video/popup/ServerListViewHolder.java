/*
 * Holds a server row's name view and mark icon for reuse.
 */
package cn.nordebex.android.video.popup;

import android.widget.ImageView;
import android.widget.TextView;

final class ServerListViewHolder {
    TextView nameView;
    ImageView markView;

    ServerListViewHolder() {
    }
}

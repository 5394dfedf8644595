/*
 * Handles taps in the ServerListPopup list. The first row is ignored. For any other row, the
 * server and index are stored in the popup before message 1 is sent, so the handler can read them.
 */
package cn.nordebex.android.video.popup;

import android.view.View;
import android.widget.AdapterView;

/**
 * 服务器选择列表项点击事件
 */
final class ServerListItemClickListener implements AdapterView.OnItemClickListener {

    final ServerListPopup owner;

    ServerListItemClickListener(final ServerListPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        if (position != 0) {
            owner.setSelectedServer(owner.app.serverList.get(position));
            owner.selectedIndex = position;
            owner.handler.sendEmptyMessage(1);
        }
    }
}

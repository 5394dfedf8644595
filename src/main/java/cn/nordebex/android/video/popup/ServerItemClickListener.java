/*
 * Handles a tap in the ServerPopup list. The first row only sends message 2. Any other row becomes
 * the selected server: its name gets the mark, message 1 goes to the handler and the list is
 * redrawn.
 */
package cn.nordebex.android.video.popup;

import android.view.View;
import android.widget.AdapterView;

/**
 * 服务器选择列表项点击事件
 */

final class ServerItemClickListener implements AdapterView.OnItemClickListener {

    final ServerPopup owner;

    ServerItemClickListener(final ServerPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            owner.handler.sendEmptyMessage(2);
        } else {
            owner.selectedServer = owner.app.serverList.get(position);
            owner.adapter.setSelectedName(owner.selectedServer.getName());
            owner.handler.sendEmptyMessage(1);
            // 重新显示服务器列表
            owner.adapter.notifyDataSetChanged();
        }
    }
}

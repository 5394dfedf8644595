/*
 * Runs on each discovery broadcast for ServerPopup. It redraws the rows from the shared server
 * list and, when there are more than three rows, caps the list at three anchor heights and shows
 * the down arrow.
 */
package cn.nordebex.android.video.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 扫描到服务器后更新列表
 */

final class ServerRefreshReceiver extends BroadcastReceiver {

    final ServerPopup owner;

    ServerRefreshReceiver(final ServerPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The rows are redrawn first so that the count checked next includes the new servers.
        owner.adapter.notifyDataSetChanged();
        if (owner.listView.getCount() > 3) {
            owner.listParams.height = owner.anchorView.getHeight() * 3;
            owner.listView.setLayoutParams(owner.listParams);
            owner.arrowView.setVisibility(View.VISIBLE);
        } else {
            owner.listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            owner.arrowView.setVisibility(View.GONE);
        }
    }
}

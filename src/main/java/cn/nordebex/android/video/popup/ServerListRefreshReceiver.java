/*
 * Runs on each discovery broadcast. It redraws the list from the shared server list and resizes
 * it, capping it at three anchor heights and showing the arrow when there are more than three
 * rows.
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
final class ServerListRefreshReceiver extends BroadcastReceiver {

    final ServerListPopup owner;

    ServerListRefreshReceiver(final ServerListPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.adapter.notifyDataSetChanged();
        if (owner.listView.getCount() > 3) {
            owner.listParams.height = owner.anchorView.getHeight() * 3;
            owner.listView.setLayoutParams(owner.listParams);
            owner.arrowView.setVisibility(View.VISIBLE);
        } else {
            // Resetting to WRAP_CONTENT lets the list shrink back after an earlier cap, set when
            // it held more rows.
            owner.listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            owner.listView.setLayoutParams(owner.listParams);
            owner.arrowView.setVisibility(View.GONE);
        }
    }
}

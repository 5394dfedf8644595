/*
 * Handles a tap in the server list by highlighting the tapped server's name and recording the
 * index in the dialog. Except at position 0 it also records the server itself, and then it sends
 * message 1 to the host's handler.
 */
package cn.nordebex.android.video.view;

import android.view.View;
import android.widget.AdapterView;

import cn.nordebex.android.video.bean.MyServerInfo;

final class ServerItemClickListener implements AdapterView.OnItemClickListener {
	final ServerSelectDialog owner;

	ServerItemClickListener(final ServerSelectDialog parent) {
		owner = parent;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		MyServerInfo sinfo = owner.app.serverList.get(position);
		owner.adapter.setSelectedName(sinfo.getName());
		owner.adapter.notifyDataSetChanged();
		// Position 0 leaves selectedServer as it was, although selectedIndex still becomes 0.
		if (position != 0) {
			owner.selectedServer = owner.app.serverList.get(position);
		}
		owner.selectedIndex = position;
		owner.handler.sendEmptyMessage(1);
	}
}

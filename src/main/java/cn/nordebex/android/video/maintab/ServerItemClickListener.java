/*
 * Handles a tap on a server in the control screen's list. It marks the row as selected, resets the
 * reported state and sets the selection flag, then takes the matching server from the
 * application's serverList. Finally it subscribes the client to that server's events at its IP and
 * port.
 */
package cn.nordebex.android.video.maintab;

import android.view.View;
import android.widget.AdapterView;

final class ServerItemClickListener implements AdapterView.OnItemClickListener {
	final ControlActivity controlActivity;

	ServerItemClickListener(ControlActivity controlactivity) {
		this.controlActivity = controlactivity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// notifyDataSetChanged makes the list redraw with the new selected row.
		this.controlActivity.adapter.setSelectedPosition(position);
		this.controlActivity.adapter.notifyDataSetChanged();
		// The previous server's reported state is cleared and serverSelected set before subscribing.
		ControlActivity.clearBackServerInfo(this.controlActivity);
		ControlActivity.markServerSelected(this.controlActivity);
		if (this.controlActivity.currentServer != null)
			this.controlActivity.currentServer = null;
		do {
			// Row position maps to serverList.get(position + 1), so row 0 uses entry 1.
			this.controlActivity.currentServer = this.controlActivity.app.serverList
					.get(1 + position);
			this.controlActivity.client.subscribeEvent(this.controlActivity.currentServer.getIP(),
					this.controlActivity.currentServer.getPort());
		} while (this.controlActivity.currentServer == null);
	}
}

package cn.nordebex.android.video.maintab;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects a server row and subscribes to that server's events.
 */
final class ServerItemClickListener implements AdapterView.OnItemClickListener {
	final ControlActivity controlActivity;

	ServerItemClickListener(ControlActivity controlactivity) {
		this.controlActivity = controlactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		this.controlActivity.adapter.setSelectedPosition(i);
		this.controlActivity.adapter.notifyDataSetChanged();
		// The previous server's reported state is cleared and serverSelected set before subscribing.
		ControlActivity.clearBackServerInfo(this.controlActivity);
		ControlActivity.markServerSelected(this.controlActivity);
		if (this.controlActivity.currentServer != null)
			this.controlActivity.currentServer = null;
		do {
			// Row i maps to servers.get(i + 1), so row 0 uses entry 1.
			this.controlActivity.currentServer = this.controlActivity.app.serverList
					.get(1 + i);
			this.controlActivity.client.subscribeEvent(this.controlActivity.currentServer.getIP(),
					this.controlActivity.currentServer.getPort());
		} while (this.controlActivity.currentServer == null);
	}
}

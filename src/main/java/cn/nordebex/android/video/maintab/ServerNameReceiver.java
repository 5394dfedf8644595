/*
 * Reacts to a server-name broadcast for the control screen. If a server is selected and the
 * broadcast names the current one, the list selection is cleared with -1. The list and layout are
 * refreshed on every broadcast either way.
 */
package cn.nordebex.android.video.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ServerNameReceiver extends BroadcastReceiver {
	final ControlActivity controlActivity;

	ServerNameReceiver(ControlActivity controlactivity) {
		this.controlActivity = controlactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		String serverName = intent.getExtras().getString("serverName");
		// serverSelected is tested first, so currentServer is read only after a selection has been
		// made.
		if ((this.controlActivity.serverSelected)
				&& (serverName.equals(this.controlActivity.currentServer.getName())))
			this.controlActivity.adapter.setSelectedPosition(-1);
		this.controlActivity.adapter.notifyDataSetChanged();
		this.controlActivity.updateLayout();
	}
}

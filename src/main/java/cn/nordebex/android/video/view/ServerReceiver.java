/*
 * Refreshes the server list on each discovery broadcast, first clearing the highlight when the
 * broadcast names the currently selected server.
 */
package cn.nordebex.android.video.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ServerReceiver extends BroadcastReceiver {
	final ServerSelectDialog owner;

	ServerReceiver(final ServerSelectDialog parent) {
		owner = parent;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Expects a serverName extra; for an intent without extras, getExtras returns null and
		// this line throws.
		String sName = intent.getExtras().getString("serverName");
		if ((owner.selectedServer != null)
				&& (sName.equals(owner.selectedServer.getName()))) {
			owner.adapter.setSelectedName(null);
		}
		owner.adapter.notifyDataSetChanged();
	}
}

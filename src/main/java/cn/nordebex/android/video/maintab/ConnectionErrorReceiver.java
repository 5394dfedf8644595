/*
 * Shows a connection-timeout or connection-error message on the control screen, chosen by the
 * broadcast's "actionId" extra: 102 for timeout, 103 for error, and any other code is ignored.
 */
package cn.nordebex.android.video.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectionErrorReceiver extends BroadcastReceiver {
	final ControlActivity controlActivity;

	ConnectionErrorReceiver(ControlActivity controlactivity) {
		this.controlActivity = controlactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		// An absent key reads as 0 and falls into the default branch.
		switch (intent.getExtras().getInt("actionId")) {
		default:
			return;
		case 102:
			this.controlActivity.showMessage("连接超时");
			return;
		case 103:
			this.controlActivity.showMessage("连接错误");
		}
	}
}

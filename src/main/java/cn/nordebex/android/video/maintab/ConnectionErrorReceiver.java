package cn.nordebex.android.video.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a message for connection failures.
 */
final class ConnectionErrorReceiver extends BroadcastReceiver {
	final ControlActivity controlActivity;

	ConnectionErrorReceiver(ControlActivity controlactivity) {
		this.controlActivity = controlactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		int i;
		// Reads the action id once; a negative one matches no case
		i = intent.getExtras().getInt("actionId");
		// Only action ids 102 and 103 show a message. Any other id is ignored.
		switch (i) {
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

/*
 * Each send builds a bare intent with only an action and one extra, and broadcasts it to any
 * receiver registered for that action; the class holds no state.
 */
package cn.nordebex.android.video.util;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the service's broadcasts: a code under "actionId" (com.AJConnect) or a box's name under
 * "serverName" (com.AJCDiscovery).
 */
public class BroadcastSender {

	public void send(Context context, String action, int actionId) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("actionId", actionId);
		context.sendBroadcast(intent);
	}

	public void send(Context context, String action, String serverName) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("serverName", serverName);
		context.sendBroadcast(intent);
	}
}

/*
 * Binds the control screen to the client service. On connection it keeps the binder and the client
 * that the binder provides, then posts message 0 to the screen's handler.
 */
package cn.nordebex.android.video.maintab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zensarix.nordebex.clientservice.ServiceBinder;

final class ControlActivityServiceConnection implements ServiceConnection {
	final ControlActivity controlActivity;

	ControlActivityServiceConnection(ControlActivity controlactivity) {
		this.controlActivity = controlactivity;
	}

	public final void onServiceConnected(ComponentName componentname,
			IBinder ibinder) {
		this.controlActivity.clientService = ((ServiceBinder) ibinder);
		this.controlActivity.client = this.controlActivity.clientService
				.getClient();
		// Posted only after both fields are assigned, so the handler's work can use the client.
		this.controlActivity.handler.sendEmptyMessage(0);
	}

	/**
	 * A disconnection leaves clientService and client as they were.
	 */
	public final void onServiceDisconnected(ComponentName componentname) {
	}
}

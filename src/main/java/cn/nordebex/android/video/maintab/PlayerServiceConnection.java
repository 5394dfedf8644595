/*
 * Binds the remote-control screen to the client service. It stores the binder, the client taken
 * from it and the client's media video object, then posts message 0 to the screen's handler. The
 * message goes out last so the handler runs with all three fields set, and a disconnection changes
 * nothing.
 */
package cn.nordebex.android.video.maintab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zensarix.nordebex.clientservice.ServiceBinder;

final class PlayerServiceConnection implements ServiceConnection {
	final ControlYaokong controlYaokong;

	PlayerServiceConnection(ControlYaokong controlyaokong) {
		this.controlYaokong = controlyaokong;
	}

	public final void onServiceConnected(ComponentName componentname,
			IBinder ibinder) {
		this.controlYaokong.clientService = ((ServiceBinder) ibinder);
		this.controlYaokong.client = this.controlYaokong.clientService
				.getClient();
		this.controlYaokong.video = this.controlYaokong.client.doMediaVideo();
		this.controlYaokong.handler.sendEmptyMessage(0);
	}

	public final void onServiceDisconnected(ComponentName componentname) {
	}
}

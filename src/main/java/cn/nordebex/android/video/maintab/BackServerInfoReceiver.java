/*
 * Broadcast receiver that lets the control screen react to the state a playback server reports
 * back. It acts only while the screen's visible flag is set, and it stores the received info on
 * the screen. Once a server has been selected, it either opens the remote control for a video or
 * shows a message saying why control isn't possible.
 */
package cn.nordebex.android.video.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.nordebex.android.video.bean.MyBackServerInfo;

final class BackServerInfoReceiver extends BroadcastReceiver {
	final ControlActivity controlActivity;

	BackServerInfoReceiver(ControlActivity controlactivity) {
		this.controlActivity = controlactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		Log.i("test", this.controlActivity.visible + "---");
		if (this.controlActivity.visible) {
			// Cleared first so that info from an earlier broadcast is not kept.
			this.controlActivity.backServerInfo = null;
			do {
				this.controlActivity.backServerInfo = ((MyBackServerInfo) intent.getExtras().getSerializable("backServerInfo"));
			} while (this.controlActivity.backServerInfo == null);
			Log.i("test",
					this.controlActivity.backServerInfo.getAction() + "---"
							+ this.controlActivity.backServerInfo.getType());
			// This check comes after the info is stored, so backServerInfo is updated even when no
			// server is selected. The "init" action takes priority over the type, and a null or
			// unrecognised type gets the same message as "init".
			if (this.controlActivity.serverSelected)
				if (this.controlActivity.backServerInfo.getAction().equals("init")) {
					this.controlActivity.showMessage("当前设备未接收到任何操作，不能进行控制！");
				} else if ((this.controlActivity.backServerInfo.getType() != null)
						&& (this.controlActivity.backServerInfo.getType().equals("video"))) {
					this.controlActivity.openRemote();
				} else if ((this.controlActivity.backServerInfo.getType() != null)
						&& (this.controlActivity.backServerInfo.getType().equals("photo"))) {
					this.controlActivity.showMessage("当前设备正在播放图片，不能进行控制！");
				} else {
					this.controlActivity.showMessage("当前设备未接收到任何操作，不能进行控制！");
				}
		}
	}
}

/*
 * Handler that runs the main tab screen's onResume again for every message it receives, whatever
 * the message's what code.
 */
package cn.nordebex.android.video.maintab;

import android.os.Handler;
import android.os.Message;

final class MainTabResumeHandler extends Handler {
	final MainTabActivity mainTabActivity;

	MainTabResumeHandler(MainTabActivity maintabactivity) {
		this.mainTabActivity = maintabactivity;
	}

	public final void handleMessage(Message message) {
		this.mainTabActivity.onResume();
	}
}

/*
 * Opens the system wireless settings from the checker's activity when the no-network dialog's view
 * button is pressed. Unlike the cancel button, it leaves the app running.
 */
package cn.nordebex.android.video.http;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsListener implements DialogInterface.OnClickListener {
	final NetworkChecker checker;
	
	WifiSettingsListener(NetworkChecker c){
		checker=c;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		checker.activity.startActivity(intent);
	}
}

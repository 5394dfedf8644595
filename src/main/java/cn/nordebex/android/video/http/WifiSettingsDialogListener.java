/*
 * Opens the system wireless settings from the checker's activity when the non-WIFI dialog's switch
 * button is pressed. continueAnyway stays false, so the next check asks again.
 */
package cn.nordebex.android.video.http;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsDialogListener implements DialogInterface.OnClickListener {
	final NetworkChecker checker;
	
	WifiSettingsDialogListener(NetworkChecker c){
		checker=c;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		checker.activity.startActivity(intent);
	}
}

/*
 * Exits the app through the application's exitApp when the no-network dialog is cancelled instead
 * of closed with a button.
 */
package cn.nordebex.android.video.http;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnCancelListener{
	final NetworkChecker checker;
	
	ExitCancelListener(NetworkChecker c){
		checker = c;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		SysApplication.class.cast(checker.context.getApplicationContext()).exitApp();
	}
}

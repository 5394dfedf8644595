/*
 * Exits the app through the application's exitApp when the cancel button of the no-network dialog
 * is pressed.
 */
package cn.nordebex.android.video.http;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener{
	final NetworkChecker checker;
	
	ExitClickListener(NetworkChecker c){
		checker = c;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,int which) {
		SysApplication.class.cast(checker.context.getApplicationContext()).exitApp();
	}
}

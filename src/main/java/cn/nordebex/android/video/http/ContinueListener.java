/*
 * Handles the continue button of the non-WIFI dialog by sending message 0 to the checker's handler
 * and setting its continueAnyway flag.
 */
package cn.nordebex.android.video.http;

import android.content.DialogInterface;

final class ContinueListener implements DialogInterface.OnClickListener{
	final NetworkChecker checker;
	
	ContinueListener(NetworkChecker c){
		checker = c;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		checker.handler.sendEmptyMessage(0);
		checker.continueAnyway = true;
	}
}

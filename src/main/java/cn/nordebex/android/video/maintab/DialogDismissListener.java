/*
 * Closes the about dialog that MyYueClickListener opens, reaching it through that listener's
 * myYueActivity field.
 */
package cn.nordebex.android.video.maintab;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final MyYueClickListener listener;

	DialogDismissListener(MyYueClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(View view) {
		this.listener.myYueActivity.dialog.dismiss();
	}
}

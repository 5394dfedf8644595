/*
 * Acts only on a click, and keeps nothing between clicks except the activity reference.
 */
package cn.nordebex.android.video.maintab;

import android.view.View;

/**
 * Passes the update listener and a new UpdateDialogCallback, then the activity, in that order.
 */
final class UpdateCheckClickListener implements View.OnClickListener {
	final MyYueActivity myYueActivity;

	UpdateCheckClickListener(MyYueActivity myyueactivity) {
		this.myYueActivity = myyueactivity;
	}

	public final void onClick(View view) {
		com.umeng.b.b.a(this.myYueActivity.updateListener);
		// A new callback is built on every click, and each one holds this listener.
		com.umeng.b.b.a(new UpdateDialogCallback(this));
		com.umeng.b.b.a(this.myYueActivity);
	}
}

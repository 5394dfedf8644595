package cn.nordebex.android.video.maintab;

import android.view.View;

/**
 * Passes the update listener and a new ShareCallback, then the activity, in that order.
 */
final class ShareClickListener implements View.OnClickListener {
	final MyYueActivity myYueActivity;

	ShareClickListener(MyYueActivity myyueactivity) {
		this.myYueActivity = myyueactivity;
	}

	public final void onClick(View view) {
		com.umeng.b.b.a(this.myYueActivity.updateListener);
		com.umeng.b.b.a(new ShareCallback(this));
		com.umeng.b.b.a(this.myYueActivity);
	}
}

package cn.nordebex.android.video.maintab;

/**
 * Keeps its ShareClickListener and declares no methods.
 */
final class ShareCallback implements com.umeng.b.a {
	final ShareClickListener listener;

	ShareCallback(ShareClickListener maintabactivity) {
		this.listener = maintabactivity;
	}
}

/*
 * A fresh instance is made for each update click and links back to the listener that made it.
 */
package cn.nordebex.android.video.maintab;

/**
 * Keeps its UpdateCheckClickListener and declares no methods.
 */
final class UpdateDialogCallback implements com.umeng.b.a {
	final UpdateCheckClickListener listener;

	UpdateDialogCallback(UpdateCheckClickListener listener) {
		this.listener = listener;
	}
}

/*
 * Shows a cancelable progress dialog as soon as it is constructed, with a "device connecting"
 * message; setMessage later switches the text to "fetching video info". The caller keeps the
 * instance to check isShowing and to dismiss it.
 */
package cn.nordebex.android.video.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordebex.android.video.R;

public final class LoadingDialog {
	private LinearLayout layout;
	private TextView messageView;
	private AlertDialog dialog;

	public LoadingDialog(Context context) {
		this.layout = ((LinearLayout) LayoutInflater.from(context).inflate(R.layout.loading, null));
		this.messageView = ((TextView) this.layout.findViewById(R.id.load_msg));
		this.messageView.setText("设备连接中...");
		this.dialog = new AlertDialog.Builder(context).create();
		// Being cancelable lets the back key close the dialog without the caller calling dismiss.
		this.dialog.setCancelable(true);
		this.dialog.setView(this.layout);
		this.dialog.show();
	}

	public final void dismiss() {
		this.dialog.dismiss();
	}

	public final boolean isShowing() {
		return this.dialog.isShowing();
	}

	public final void setMessage() {
		this.messageView.setText("视频信息获取中...");
	}
}

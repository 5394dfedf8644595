/*
 * Reacts to update-check results for the "my" screen by the status code passed to a. Code 0 passes
 * the response on to com.umeng.b.b.a, and codes 1 to 3 show a short toast. Any other code does
 * nothing.
 */
package cn.nordebex.android.video.maintab;

import android.view.Gravity;
import android.widget.Toast;

final class UpdateResponseListener implements com.umeng.b.e {
	final MyYueActivity myYueActivity;

	UpdateResponseListener(MyYueActivity myyueactivity) {
		this.myYueActivity = myyueactivity;
	}

	public final void a(int code, com.umeng.b.f response) {
		switch (code) {
		case 0:
			com.umeng.b.b.a(this.myYueActivity, response);
			return;
		case 1:
			this.myYueActivity.toast = Toast.makeText(this.myYueActivity, "已经是最新版本", Toast.LENGTH_SHORT);
			// Each toast is centred, shifted 130 pixels down and stored on the activity, replacing
			// the previous toast.
			this.myYueActivity.toast.setGravity(Gravity.CENTER, 0, 130);
			this.myYueActivity.toast.show();
			return;
		case 2:
			this.myYueActivity.toast = Toast.makeText(this.myYueActivity, "没有WIFI连接， 只在WIFI下更新", Toast.LENGTH_SHORT);
			this.myYueActivity.toast.setGravity(Gravity.CENTER, 0, 130);
			this.myYueActivity.toast.show();
			return;
		case 3:
			this.myYueActivity.toast = Toast.makeText(this.myYueActivity, "更新连接超时", Toast.LENGTH_SHORT);
			this.myYueActivity.toast.setGravity(Gravity.CENTER, 0, 130);
			this.myYueActivity.toast.show();
			return;
		}
	}
}

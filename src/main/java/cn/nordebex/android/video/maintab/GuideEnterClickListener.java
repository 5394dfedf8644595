/*
 * Leaves the guide: the enter button starts the main tab screen and then finishes the guide
 * activity, so going back does not return to it.
 */
package cn.nordebex.android.video.maintab;

import android.content.Intent;
import android.view.View;

final class GuideEnterClickListener implements View.OnClickListener {
	final GuideActivity guideActivity;

	GuideEnterClickListener(GuideActivity guideactivity) {
		this.guideActivity = guideactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.guideActivity.getApplicationContext(),
				MainTabActivity.class);
		this.guideActivity.startActivity(intent);
		this.guideActivity.finish();
	}
}

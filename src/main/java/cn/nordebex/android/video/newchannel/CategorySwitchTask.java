/*
 * Runs on the main thread one second after the last selection. It turns the stored strip position
 * into a channel type, shows the hint with a one-second grow animation, and sends message 0 so the
 * handler loads that channel.
 */
package cn.nordebex.android.video.newchannel;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class CategorySwitchTask implements Runnable {

	final NewChannel activity;

	CategorySwitchTask(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final void run() {
		// The raw position is large because the strip starts at 140, so it is first wrapped to
		// 0–6. For example, 142 % 7 = 2, which setChannelType maps to type 6.
		activity.setChannelType(activity.selectedCategory % 7);
		if (activity.categoryHint.getVisibility() == View.GONE)
			activity.categoryHint.setVisibility(View.VISIBLE);
		// Grows from nothing to full size around the horizontal centre and bottom edge.
		activity.hintAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F,
				1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1.0F);
		activity.hintAnimation.setDuration(1000L);
		activity.categoryHint.startAnimation(activity.hintAnimation);
		activity.handler.sendEmptyMessage(0);
	}
}

/*
 * Main-thread handler for the recommendation screen, driven by message codes. Code 1 builds the
 * gallery and grid adapters and chains to code 2, which wires the listeners, closes the loading
 * dialog and starts auto-scrolling. Code 0 advances the gallery every five seconds, and code 4
 * reports a poor network connection.
 */
package cn.nordebex.android.video.maintab;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.nordebex.android.video.recommend.InfoAdapter;
import cn.nordebex.android.video.recommend.RecommendAdapter;

final class RecommendHandler extends Handler {
	final RecommendActivity recommendActivity;

	RecommendHandler(RecommendActivity recommendactivity) {
		this.recommendActivity = recommendactivity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2:
			this.recommendActivity.scrollView.smoothScrollTo(0, 0);
			this.recommendActivity.scrollView.setOnTouchListener(this.recommendActivity.scrollTouchListener);
			this.recommendActivity.gallery.setOnTouchListener(new RecommendGalleryTouchListener(this.recommendActivity));
			this.recommendActivity.gallery.setOnItemSelectedListener(new RecommendItemSelectedListener(
					this.recommendActivity));
			this.recommendActivity.gallery.setOnItemClickListener(this.recommendActivity.galleryClickListener);
			this.recommendActivity.gridView.setOnItemClickListener(this.recommendActivity.gridClickListener);
			if ((this.recommendActivity.loadingDialog.isShowing()) && (this.recommendActivity != null)
					&& (!this.recommendActivity.isFinishing()))
				this.recommendActivity.loadingDialog.dismiss();
			this.recommendActivity.startAutoScroll();
			// Uses break rather than return, but nothing follows the switch, so the effect is the
			// same.
			break;
		default:
			return;
		case 0:
			// A set paused flag swallows one tick: the flag is cleared and no new tick is queued,
			// so the cycle stops until message 0 is sent again.
			if (this.recommendActivity.paused) {
				this.recommendActivity.paused = false;
				return;
			}
			RecommendActivity.scrollToNext(this.recommendActivity);
			// Each tick queues the next one 5000 ms later.
			sendEmptyMessageDelayed(0, 5000L);
			return;
		case 1:
			this.recommendActivity.galleryAdapter = new RecommendAdapter(this.recommendActivity.galleryItems,
					this.recommendActivity);
			this.recommendActivity.listAdapter = new InfoAdapter(this.recommendActivity.loadedEntities,
					this.recommendActivity);
			this.recommendActivity.gallery.setAdapter(this.recommendActivity.galleryAdapter);
			this.recommendActivity.gridView.setAdapter(this.recommendActivity.listAdapter);
			// The gallery starts far from position 0: for 5 items it starts at position 100.
			this.recommendActivity.gallery
					.setSelection(20 * this.recommendActivity.galleryItems.size());
			RecommendActivity
					.initIndicator(this.recommendActivity,
							this.recommendActivity.indicatorLayout,
							this.recommendActivity.galleryItems.size());
			// Sent through the activity's handler field rather than through this instance.
			this.recommendActivity.handler.sendEmptyMessage(2);
			return;
		case 4:
			// The loading dialog is dismissed only while it is showing and the activity is not
			// finishing.
			if ((this.recommendActivity.loadingDialog.isShowing()) && (this.recommendActivity != null)
					&& (!this.recommendActivity.isFinishing()))
				this.recommendActivity.loadingDialog.dismiss();
			Toast.makeText(this.recommendActivity, "网络连接状态差", Toast.LENGTH_LONG).show();
			return;
		}
	}
}

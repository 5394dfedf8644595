/*
 * Updates the guide's enter-button image as the pager changes page. Only page selection has an
 * effect; the two scroll callbacks do nothing.
 */
package cn.nordebex.android.video.maintab;

import android.support.v4.view.ViewPager;

import cn.nordebex.android.video.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity guideactivity) {
		this.guideActivity = guideactivity;
	}

	public final void onPageScrollStateChanged(int i) {
	}

	public final void onPageScrolled(int i, float f, int j) {
	}

	public final void onPageSelected(int i) {
		// Pages 0 to 3 each get their own image. Page 4 gets resource 0, which clears the image,
		// and any other index leaves the image unchanged.
		switch (i) {
		case 0:
			this.guideActivity.enterButton.setImageResource(R.drawable.page1);
			return;
		case 1:
			this.guideActivity.enterButton.setImageResource(R.drawable.page2);
			return;
		case 2:
			this.guideActivity.enterButton.setImageResource(R.drawable.page3);
			return;
		case 3:
			this.guideActivity.enterButton.setImageResource(R.drawable.page4);
			return;
		case 4:
			this.guideActivity.enterButton.setImageResource(0);
			return;
		}
	}
}

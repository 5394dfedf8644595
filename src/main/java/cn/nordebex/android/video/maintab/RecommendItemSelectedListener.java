/*
 * Keeps the indicator dots in step with the gallery by reducing the selected position modulo
 * galleryItems.size(), e.g. position 7 with 5 items lights dot 2. galleryItems must be non-empty
 * here.
 */
package cn.nordebex.android.video.maintab;

import android.view.View;
import android.widget.AdapterView;

final class RecommendItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	RecommendItemSelectedListener(
			RecommendActivity activity)
	{
		mActivity = activity;
	}

	final RecommendActivity mActivity;

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id)
	{
		RecommendActivity.updateIndicator(this.mActivity.indicatorLayout, position % this.mActivity.galleryItems.size());
	}

	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

}

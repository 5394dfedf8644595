package cn.nordebex.android.video.maintab;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pauses gallery auto-scroll on touch. It always returns false, so the gallery still gets the
 * gesture.
 */
final class RecommendGalleryTouchListener implements View.OnTouchListener
{
	RecommendGalleryTouchListener(
			RecommendActivity activity)
	{
		mActivity = activity;
	}

	final RecommendActivity mActivity;

	public final boolean onTouch(View view, MotionEvent event)
	{
		int action = event.getAction();
		boolean result;
		switch(action)
        {
        // 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP. Other actions are ignored.
        case 0:
        case 2:
        	mActivity.paused = true;
        	RecommendActivity.stopAutoScroll(mActivity);
        case 1:
       		mActivity.startAutoScroll();
        	result = false;
        	return result;
        }
		result = false;
		return result;
	}
}

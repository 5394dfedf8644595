/*
 * Reacts to touches on the recommendation gallery by driving its auto-scroll through the
 * activity's paused flag and its stop and start calls, and never consumes the event.
 */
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
		// Only the action code is read; the touch position and the pointer count play no part.
		int action = event.getAction();
		boolean result;
		switch(action)
        {
        // Other actions are ignored.
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        	mActivity.paused = true;
        	RecommendActivity.stopAutoScroll(mActivity);
        case MotionEvent.ACTION_UP:
       		mActivity.startAutoScroll();
        	result = false;
        	return result;
        }
		result = false;
		return result;
	}
}

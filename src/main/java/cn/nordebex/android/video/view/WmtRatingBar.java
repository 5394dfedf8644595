package cn.nordebex.android.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

/**
 * A RatingBar that holds an optional RatingChangeListener. Touch handling is otherwise RatingBar's
 * own.
 */
public class WmtRatingBar
extends RatingBar {
	private RatingChangeListener listener;

	public WmtRatingBar(Context paramContext) {
		super(paramContext);
	}

	public WmtRatingBar(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public WmtRatingBar(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (this.listener != null) {
				getRating();
			}
		}
		return super.onTouchEvent(paramMotionEvent);
	}

	/**
	 * Replaces any earlier listener; null clears it.
	 */
	public void setOnRatingBarChange(RatingChangeListener ratingChangeListener) {
		this.listener = ratingChangeListener;
	}
}

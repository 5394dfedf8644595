/*
 * A RatingBar that can hold a RatingChangeListener set through setOnRatingBarChange. Every touch
 * event is still passed to RatingBar's own handling, and its result is returned unchanged.
 */
package cn.nordebex.android.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

public class WmtRatingBar
extends RatingBar {
	/**
	 * Null until setOnRatingBarChange is called; onTouchEvent checks it before reading the rating.
	 */
	private RatingChangeListener listener;

	public WmtRatingBar(Context context) {
		super(context);
	}

	public WmtRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WmtRatingBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (this.listener != null) {
				getRating();
			}
		}
		return super.onTouchEvent(event);
	}

	public void setOnRatingBarChange(RatingChangeListener ratingChangeListener) {
		this.listener = ratingChangeListener;
	}
}

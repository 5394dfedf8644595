package cn.nordebex.android.video.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A Gallery where one fling moves exactly one item.
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = true;
		int direction = -1;
		// If either event is null, the default fling runs.
		if (e1 != null && e2 != null) {
			// A swipe to the right sends KEYCODE_DPAD_LEFT, which shows the previous item; a swipe to
			// the left sends DPAD_RIGHT.
			if (e2.getX() > e1.getX()) {
				direction = 0;
			} else {
				direction = 1;
			}
		}
		if (direction == -1) {
			result = super.onFling(e1, e2, velocityX, velocityY);
		} else if (direction == 0) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return result;
	}

}

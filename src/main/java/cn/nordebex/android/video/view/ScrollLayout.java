/*
 * A horizontal pager that lays its children side by side, each one screen wide, and shows one at a
 * time by setting scrollX to screen times width. Touches are taken from the children once a
 * horizontal drag passes the touch slop. The finger then scrolls the content directly, and on
 * release either a velocity check or rounding picks a screen, which snapToScreen animates to
 * through the Scroller and computeScroll. currentScreen is the state that measuring, touch
 * handling and both screen setters read or write.
 */
package cn.nordebex.android.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {
	/**
	 * Drives the snap animation; computeScroll copies its position into scrollX on each frame.
	 */
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int currentScreen;
	private int defaultScreen = 0;
	private static final int TOUCH_STATE_REST = 0;
	private static final int SNAP_VELOCITY = 600;
	/**
	 * 0 means at rest; 1 means dragging or catching a running snap.
	 */
	private int touchState = 0;
	private int touchSlop;
	private float lastX;
	private float lastY;

	private void snapToScreen(int whichScreen) {
		// Clamps to a valid index; with no children the range collapses and the result is 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

		if (getScrollX() != whichScreen * getWidth()) {
			int delta = whichScreen * getWidth() - getScrollX();
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			currentScreen = whichScreen;
			invalidate();
		}
	}

	public final int getCurrentScreen() {
		return this.currentScreen;
	}

	@Override
	public void computeScroll() {
		// Each frame asks for another redraw until computeScrollOffset reports that the animation
		// has ended.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Once a drag has begun, every move is taken from the children.
		if ((action == MotionEvent.ACTION_MOVE) && (this.touchState != 0)) {
			return true;
		}
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.lastX = x;
			this.lastY = y;
			// A touch that lands while a snap is still running is claimed at once, so the user can
			// grab the moving page.
			this.touchState = (this.scroller.isFinished() ? 0 : 1);
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal distance counts, so mostly vertical moves stay with the children.
			int lx = (int) Math.abs(this.lastX - x);
			if (lx > this.touchSlop) {
				this.touchState = 1;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.touchState = 0;
		}
		return this.touchState != 0;
	}

	@Override
	protected void onLayout(boolean changed, int l,
			int t, int r, int b) {
		if (changed) {
			int childCount = getChildCount();
			int i = 0;
			// GONE children take no width, so the next visible child starts where the previous
			// visible one ended.
			for (int childLeft = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != View.GONE) {
					int childWidth = child.getMeasuredWidth();
					child.layout(childLeft, 0, childLeft + childWidth,
							child.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Both dimensions must be exact because every child gets the same spec and screen offsets
		// are computed from this width.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Reapplies the current screen's offset so that a size change keeps the same screen in
		// view.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is obtained lazily on the first event of a gesture and recycled on
		// ACTION_UP.
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(event);
		int action = event.getAction();
		float x = event.getX();
		event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!this.scroller.isFinished()) {
				this.scroller.abortAnimation();
			}
			this.lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left gives a positive delta, which scrolls the content toward
			// later screens.
			int deltaX = (int) (this.lastX - x);
			this.lastX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
			VelocityTracker velocityTracker = this.velocityTracker;
			// A unit of 1000 gives pixels per second, the scale SNAP_VELOCITY is compared in.
			velocityTracker.computeCurrentVelocity(1000);
			int initialVelocity = (int) velocityTracker.getXVelocity();
			// A fast rightward fling over 600 px/s goes back a screen and a fast leftward one goes
			// forward, each only if such a screen exists.
			if ((initialVelocity > SNAP_VELOCITY) && (currentScreen > 0)) {
				snapToScreen(currentScreen - 1);
			} else if ((initialVelocity < -SNAP_VELOCITY)
					&& (currentScreen < getChildCount() - 1)) {
				snapToScreen(currentScreen + 1);
			} else {
				int width = getWidth();
				// Otherwise the nearest screen wins: with width 480, scrollX 700 gives
				// (700+240)/480 = 1, while scrollX 730 gives 970/480 = 2.
				snapToScreen((getScrollX() + width / 2) / width);
			}
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			this.touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			this.touchState = TOUCH_STATE_REST;
		}

		return true;
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setToScreen(int whichScreen) {
		// Jumps without animation, clamped the same way as snapToScreen.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		currentScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
	}
}

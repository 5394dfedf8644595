/*
 * Passes each touch on the page layout to the layout's own onTouchEvent. When the layout handles a
 * finger lift, the arrows and the current page number are refreshed to the page the layout settled
 * on.
 */
package cn.nordebex.android.video.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * ScrollLayout的Touch监听事件
 */
final class EpisodeTouchListener implements View.OnTouchListener {

    final EpisodePopup owner;

    EpisodeTouchListener(final EpisodePopup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (owner.pageLayout.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 手指离开后更新箭头和当前页码
                owner.updateArrows();
                owner.currentPageText.setText(String.valueOf(owner.pageLayout.getCurrentScreen() + 1));
            }
        }
        return false;
    }
}

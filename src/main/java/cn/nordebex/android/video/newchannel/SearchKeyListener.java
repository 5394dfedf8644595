/*
 * Starts a search from the keyboard by running the same steps as the search button. It hides the
 * keyboard, flips the panel and its toggle images, captures the keyword and sends message 2. The
 * method returns false every time, so the key also goes on to the EditText's normal handling.
 */
package cn.nordebex.android.video.newchannel;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.nordebex.android.video.R;

/**
 * Enter in the search box starts a search, but only while hasSearchText is set by
 * SearchTextWatcher.
 */
final class SearchKeyListener implements android.view.View.OnKeyListener {

	final NewChannel activity;

	SearchKeyListener(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyevent) {
		// Checking ACTION_DOWN matters because one Enter press delivers both a down and an up
		// event; without the check it would start two searches.
		if (activity.hasSearchText && keyCode == KeyEvent.KEYCODE_ENTER && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.searchInput.getWindowToken(), 0);
			if (activity.searchPanel.getVisibility() == View.GONE) {
				activity.searchPanel.setVisibility(View.VISIBLE);
				activity.searchToggle
						.setBackgroundResource(R.drawable.left_nav_toggle_search_active);
				activity.searchToggle
						.setImageResource(R.drawable.ic_active_search);
				activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				activity.searchInput.setFocusable(true);
				activity.searchInput.requestFocus();
				activity.searchInput.setFocusableInTouchMode(true);
			} else {
				activity.searchPanel.setVisibility(View.GONE);
				activity.searchToggle
						.setBackgroundResource(R.drawable.left_nav_toggle);
				activity.searchToggle
						.setImageResource(R.drawable.ic_draw_l_to_r_arrow);
				activity.inputMethodManager.hideSoftInputFromWindow(
						activity.searchInput.getWindowToken(), 0);
			}
			// The keyword is captured only after the panel state changes.
			activity.searchKeyword = activity.searchInput.getText().toString();
			activity.handler.sendEmptyMessage(2);
		}
		// Reports the key as unhandled whether or not a search started.
		return false;
	}
}

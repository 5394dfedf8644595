/*
 * Handles taps on the toggle, the search button and the clear button; message 1 registers it on
 * all three. The toggle opens or closes the search panel, swapping the toggle's images and showing
 * or hiding the keyboard. The search button hides the keyboard, flips the panel the same way, then
 * captures the keyword and sends message 2. The clear button empties the input.
 */
package cn.nordebex.android.video.newchannel;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.nordebex.android.video.R;

final class NewChannelClickListener implements View.OnClickListener {

	final NewChannel activity;

	NewChannelClickListener(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_nav_toggle:
			// The panel's visibility alone decides whether this tap opens or closes it.
			if (activity.searchPanel.getVisibility() == View.GONE) {
				activity.searchPanel.setVisibility(View.VISIBLE);
				activity.searchToggle
						.setBackgroundResource(R.drawable.left_nav_toggle_search_active);
				activity.searchToggle
						.setImageResource(R.drawable.ic_active_search);
				// Shows the keyboard with HIDE_NOT_ALWAYS as the hide flag.
				activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				// The field is made focusable before requestFocus so that it can actually take
				// focus and receive typing.
				activity.searchInput.setFocusable(true);
				activity.searchInput.requestFocus();
				activity.searchInput.setFocusableInTouchMode(true);
			} else {
				activity.searchPanel.setVisibility(View.GONE);
				activity.searchToggle
						.setBackgroundResource(R.drawable.left_nav_toggle);
				activity.searchToggle
						.setImageResource(R.drawable.ic_draw_l_to_r_arrow);
				// Hiding the keyboard needs the window token of the view that holds input.
				activity.inputMethodManager.hideSoftInputFromWindow(
						activity.searchInput.getWindowToken(), 0);
			}
			break;

		case R.id.left_nav_do_search: {
			// When the panel was closed, the branch below opens it and toggles the keyboard back
			// on after this hide.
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
			// The text is not checked here; the button is visible only while SearchTextWatcher
			// sees text.
			activity.searchKeyword = activity.searchInput.getText().toString();
			// Message 2 shows the searching dialog and starts SearchLoadTask, which reads
			// searchKeyword.
			activity.handler.sendEmptyMessage(2);
			return;
		}

		case R.id.clear_search_input:
			// Setting empty text fires SearchTextWatcher, which hides the search button and clears
			// hasSearchText.
			activity.searchInput.setText("");
			break;
		}
	}
}

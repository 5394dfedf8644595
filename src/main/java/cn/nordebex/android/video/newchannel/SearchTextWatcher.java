/*
 * Keeps the search button and hasSearchText in step with the input box. Text shows the button and
 * enables Enter to search; empty text hides the button and disables it.
 */
package cn.nordebex.android.video.newchannel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

	final NewChannel activity;

	SearchTextWatcher(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// The sequence is the whole text after the change, so the check reflects the box.
		// Whitespace alone counts as text.
		if (charsequence.toString().length() > 0) {
			activity.searchSubmit.setVisibility(View.VISIBLE);
			activity.hasSearchText = true;
		} else {
			activity.searchSubmit.setVisibility(View.GONE);
			activity.hasSearchText = false;
		}
	}
}

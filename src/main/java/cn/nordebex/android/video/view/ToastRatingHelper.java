/*
 * Shows a short toast that contains a RatingBar, centered and shifted vertically by y. The same
 * view and Toast are reused on every call.
 */
package cn.nordebex.android.video.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import cn.nordebex.android.video.R;

public final class ToastRatingHelper {
	private View view;
	private RatingBar ratingBar;
	private Toast toast;

	public ToastRatingHelper(Context context, int y) {
		this.view = LayoutInflater.from(context).inflate(R.layout.touch_progress_dialog, null);
		this.ratingBar = ((RatingBar) this.view.findViewById(R.id.progress_bar));

		this.toast = new Toast(context);
		this.toast.setView(this.view);
		this.toast.setGravity(Gravity.CENTER, 0, y);
		this.toast.setDuration(Toast.LENGTH_SHORT);
	}

	public final void showRating(float rating) {
	    // The value is divided by five before display, so showRating(3) sets the bar to 0.6.
	    this.ratingBar.setRating(rating / 5.0F);
	    this.toast.show();
	}
}

/*
 * Maps each button id on the "my" screen to one action. The about branch builds its layout anew on
 * each tap and stores the layout, its close view and its link text on the activity. It then opens
 * the layout in a full-screen dialog and wires DialogDismissListener to the close view.
 */
package cn.nordebex.android.video.maintab;

import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nordebex.android.video.R;

import com.umeng.fb.b_2;

/**
 * Click handler for MyYueActivity: share, clear cache, feedback (b_2) and the full-window about
 * dialog.
 */
final class MyYueClickListener implements View.OnClickListener {
	final MyYueActivity myYueActivity;

	MyYueClickListener(MyYueActivity myyueactivity) {
		this.myYueActivity = myyueactivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.myyue_share:
			MyYueActivity.shareApp(this.myYueActivity);
			return;
		case R.id.myyue_set_clear_cache:
			this.myYueActivity.clearCache();
			return;
		case R.id.myyue_user_feedback:
			b_2.b();
			b_2.a(this.myYueActivity);
			return;
		case R.id.myyue_about:
			// Each tap inflates a new layout and replaces the activity's earlier references.
			// Because the parent is null, the layout has no root layout params.
			this.myYueActivity.aboutLayout = ((RelativeLayout) LayoutInflater.from(this.myYueActivity)
					.inflate(R.layout.tab_aboutus, null));
			this.myYueActivity.logoView = ((ImageView) this.myYueActivity.aboutLayout.findViewById(R.id.aboutus_close));
			this.myYueActivity.aboutUrlText = ((TextView) this.myYueActivity.aboutLayout.findViewById(R.id.aboutus_url));
			// Lets links in the about text respond to taps.
			this.myYueActivity.aboutUrlText.setMovementMethod(LinkMovementMethod.getInstance());
			this.myYueActivity.dialog = new AlertDialog.Builder(this.myYueActivity).create();
			// show() must come before setting the window's content, because AlertDialog installs
			// its own content when it is created and would overwrite a view set earlier. setLayout
			// then stretches the window to fill the screen.
			this.myYueActivity.dialog.show();
			this.myYueActivity.dialog.getWindow().setContentView(this.myYueActivity.aboutLayout);
			this.myYueActivity.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			this.myYueActivity.dialog.getWindow().setWindowAnimations(R.style.myDialogStyle);
			// Tapping the aboutus_close image dismisses the dialog through DialogDismissListener.
			this.myYueActivity.logoView.setOnClickListener(new DialogDismissListener(this));
			return;
		}
	}
}

/*
 * Maps both a panel and the icon inside it to the same action, by view id.
 */
package cn.nordebex.android.video.play;

import android.view.View;

import cn.nordebex.android.video.R;

/**
 * SPlayer's buttons. Each panel answers like the icon it holds: the top one goes back, the left
 * one lists the boxes (AirPlay), the right one lists the episodes.
 */
final class PlayerClickListener implements View.OnClickListener {
	final SPlayer player;

	PlayerClickListener(SPlayer player) {
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_top:
		case R.id.iv_back:
			player.finish();
			break;
		case R.id.rl_left:
		case R.id.iv_airplay:
			// Both popups exist only after SPlayerHandler has handled message 3, so these taps
			// rely on that message having run.
			player.mServerListPopup.show();
			break;
		case R.id.rl_right:
		case R.id.iv_playList:
			player.mPlaylistSource.show();
			break;
		}
	}
}

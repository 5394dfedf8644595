/*
 * Bound to the main looper, so every case runs on the UI thread, where SPlayer's views may be
 * touched. The popups are given this handler and send messages 5 and 1 back to it.
 */
package cn.nordebex.android.video.play;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.nordebex.android.video.popup.EpisodePopup;
import cn.nordebex.android.video.popup.ServerListPopup;

/**
 * SPlayer's screen work: 3 (posted by onCreate) sets the title, makes the two popups and plays;
 * 5 (EpisodePopup) plays the chosen episode; 1 (ServerListPopup) hands the video to the chosen box.
 */
final class SPlayerHandler extends Handler {
	final SPlayer player;

	SPlayerHandler(SPlayer player) {
		super(Looper.getMainLooper());
		this.player = player;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The box and its row in app.serverList go to NewSPlayer; the phone stops playing.
			player.mServerListPopup.hide();
			// Read into static fields before finish, so the next player can still find the box
			// after this screen is gone.
			SPlayer.mServerInfo = player.mServerListPopup.getSelectedServer();
			SPlayer.mServerIndex = player.mServerListPopup.getSelectedIndex();
			SPlayer.switchToNewPlayer(player);
			player.finish();
			break;
		case 3:
			player.mTvTitle.setText(player.mTitle);
			// The episodes drop down from the play list panel, the boxes from the AirPlay panel.
			player.mPlaylistSource = new EpisodePopup(player, player.mRlRight, player.mTotal,
					player.mIndex, player.mVideoId, this);
			player.mServerListPopup = new ServerListPopup(player, player.mRlLeft, this);
			player.playVideo(player.mVideoUrl);
			break;
		case 5:
			player.mPlaylistSource.hide();
			// The popup's current episode and url are read after it is hidden, and they replace
			// the player's own before playing.
			player.mIndex = player.mPlaylistSource.getCurrentEpisode();
			player.mVideoUrl = player.mPlaylistSource.getCurrentUrl();
			player.playVideo(player.mVideoUrl);
			break;
		}
	}
}

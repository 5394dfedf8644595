/*
 * A static entry point with a private constructor: it packs the playback arguments into one Bundle
 * and starts SPlayer.
 */
package cn.nordebex.android.video.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts SPlayer, the phone's own player, with the extras it reads in onCreate.
 */
public final class PlayLauncher {

	private PlayLauncher() {
	}

	/**
	 * Episode is 1-based, as SPlayer's Index; seconds is where playing starts.
	 */
	public static void startLocalPlay(Context context, String url, int videoId, int episode,
			int total, String title, long seconds) {
		// Started with the caller's context; a context that is not an Activity throws unless the
		// intent carries FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent(context, SPlayer.class);
		Bundle bundle = new Bundle();
		bundle.putString("Url", url);
		bundle.putInt("Total", total);
		bundle.putInt("Index", episode);
		bundle.putInt("VideoId", videoId);
		bundle.putString("Title", title);
		bundle.putLong("currentPosition", seconds);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}

/*
 * Opens the introduction screen for a tapped grid cell, passing the video's album id under
 * "album_id".
 */
package cn.nordebex.android.video.newchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.nordebex.android.video.maintab.VideoIntroduction;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	final NewChannel activity;

	ChannelItemClickListener(NewChannel newchannel) {
		this.activity = newchannel;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		Intent intent = new Intent(activity,
				VideoIntroduction.class);
		Bundle bundle = new Bundle();
		// The position indexes channelVideos directly; this works because ChannelLoadTask built
		// the grid adapter over this same list.
		int j = activity.channelVideos.get(i).getAlbum_id();
		bundle.putInt("album_id", j);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}

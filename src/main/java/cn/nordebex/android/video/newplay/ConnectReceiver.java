/*
 * Reacts to connection broadcasts for NewSPlayer by switching on the integer "actionId" extra and
 * writing the activity's shared fields and views. Two cases stop playback on the device and drop
 * the event subscription. One case starts or resumes playback once connected, one re-subscribes
 * after a device switch, one reads back the volume, and one settles the reported duration before
 * starting the one-second progress polling. It is registered in onResume and removed by
 * releaseConnections.
 */
package cn.nordebex.android.video.newplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.vov.utils.StringUtils;

final class ConnectReceiver extends BroadcastReceiver
{
	final NewSPlayer newSPlayer;

	ConnectReceiver(NewSPlayer newSPlayer)
	{
		this.newSPlayer = newSPlayer;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// read the action id; a negative one matches no case
		int actionId = intent.getExtras().getInt("actionId");
		switch (actionId)
		{
		default:
			break;
		case 102:
			this.newSPlayer.mediaVideo.stopPlayVideo(this.newSPlayer.videoId);
			this.newSPlayer.client.unsubscribeEvent();
			// The timeout and error cases differ only in the status text, and both dismiss the
			// loading dialog.
			this.newSPlayer.statusText.setText("连接超时");
			if (this.newSPlayer.loadingView.isShowing())
				this.newSPlayer.loadingView.dismiss();
			break;
		case 103:
			this.newSPlayer.mediaVideo.stopPlayVideo(this.newSPlayer.videoId);
			this.newSPlayer.client.unsubscribeEvent();
			this.newSPlayer.statusText.setText("连接错误");
			if (this.newSPlayer.loadingView.isShowing())
				this.newSPlayer.loadingView.dismiss();
			break;
		case 104:
			this.newSPlayer.loadingView.setMessage();
			// With the app's alive flag set, playback restarts from resumeFraction; otherwise only
			// the device's current info and volume are queried and seeking is re-enabled.
			if (this.newSPlayer.app.getAlive())
				this.newSPlayer.startPlayback(this.newSPlayer.resumeFraction);
			else
			{
				this.newSPlayer.mediaVideo.getPlayVideoInfo();
				this.newSPlayer.client.getVolume();
				this.newSPlayer.progressBar.setOnSeekBarChangeListener(this.newSPlayer.progressListener);
				this.newSPlayer.noResponseCount = 0;
			}
			this.newSPlayer.statusText.setText("此影片正在\"" + this.newSPlayer.deviceName + "\"上播放");
			break;
		case 105:
			// Acts only after PlayerHandler's device-switch message has set isStopped. The
			// fraction keeps the place, e.g. 30 s of 120 s gives 0.25.
			if (this.newSPlayer.isStopped)
			{
				this.newSPlayer.resumeFraction = (this.newSPlayer.position / this.newSPlayer.duration);
				this.newSPlayer.client.subscribeEvent(this.newSPlayer.deviceManager.getSelectedServer().getIP(), this.newSPlayer.deviceManager.getSelectedServer().getPort());
				this.newSPlayer.deviceName = this.newSPlayer.deviceManager.getSelectedServer().getName();
				this.newSPlayer.isStopped = false;
			}
			break;
		case 106:
			this.newSPlayer.volume = this.newSPlayer.serviceBinder.getVolume();
			break;
		case 107:
			Log.d("test", "*******" + intent.getExtras().getFloat("duration"));
			this.newSPlayer.hasDurationInfo = true;
			float reportedDuration = intent.getExtras().getFloat("duration");
			// A zero duration, or one that differs from the stored value, waits 500 ms, stores it
			// and asks again, so the steps below run only once two reports agree: stored 0 and
			// reported 95.7 asks again, and a second 95.7 proceeds.
			if (this.newSPlayer.app.getAlive())
				if ((reportedDuration == 0.0F) || (this.newSPlayer.duration != reportedDuration))
				{
					try
					{
						Thread.sleep(500L);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					this.newSPlayer.duration = reportedDuration;
					this.newSPlayer.mediaVideo.getPlayVideoInfo();
					break;
				}
				else
				{
					if (this.newSPlayer.currentTimeText != null)
						this.newSPlayer.currentTimeText.setText(StringUtils.generateTime((long)(this.newSPlayer.position * 1000.0F)));
					// Progress is in per mille: 30 s of 120 s gives 250.
					this.newSPlayer.progressBar.setProgress((int)(this.newSPlayer.position * 1000.0F / this.newSPlayer.duration));
				}
			this.newSPlayer.duration = reportedDuration;
			// The cast truncates before scaling, so 95.7 becomes 95000.
			if (this.newSPlayer.totalTimeText != null)
				this.newSPlayer.totalTimeText.setText(StringUtils.generateTime((long)this.newSPlayer.duration * 1000L));
			this.newSPlayer.playHandler.sendEmptyMessageDelayed(4, 1000L);
			if (this.newSPlayer.loadingView.isShowing())
				this.newSPlayer.loadingView.dismiss();
			break;
		}
	}
}

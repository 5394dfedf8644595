/*
 * Keeps seek-bar drags in step with the device, with progress in per mille of the duration.
 * Polling pauses during a drag, the seek is sent on release, and polling resumes 4 s later.
 */
package cn.nordebex.android.video.newplay;

import android.widget.SeekBar;

import io.vov.utils.StringUtils;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final NewSPlayer newSPlayer;

	SeekBarListener(NewSPlayer newSPlayer)
	{
		this.newSPlayer = newSPlayer;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// 250 per mille of a 120 s video gives 30000 ms.
		if (this.newSPlayer.currentTimeText != null)
			this.newSPlayer.currentTimeText.setText(StringUtils.generateTime((long)(progress * this.newSPlayer.duration)));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		this.newSPlayer.playHandler.removeMessages(4);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		// 120 s at 250 gives 30 s. Storing it in resumeFraction makes polls ignore reports until
		// the device passes the target.
		long seconds = (long)(this.newSPlayer.duration * seekBar.getProgress() / 1000.0F);
		this.newSPlayer.mediaVideo.setPlayVideoProgress(this.newSPlayer.videoId, seconds);
		this.newSPlayer.noResponseCount = 0;
		this.newSPlayer.resumeFraction = seconds;
		this.newSPlayer.playHandler.sendEmptyMessageDelayed(4, 4000L);
	}
}

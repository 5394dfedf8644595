package cn.nordebex.android.video.newplay;

import android.widget.SeekBar;

import io.vov.utils.StringUtils;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final NewSPlayer newSPlayer;

	SeekBarListener(NewSPlayer paramNewSPlayer)
	{
		this.newSPlayer = paramNewSPlayer;
	}

	@Override
	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
	{
		String str = StringUtils.generateTime((long)(paramInt * this.newSPlayer.duration));
		if (this.newSPlayer.currentTimeText != null)
			this.newSPlayer.currentTimeText.setText(str);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar paramSeekBar)
	{
		this.newSPlayer.playHandler.removeMessages(4);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar paramSeekBar)
	{
		long l = (long)(this.newSPlayer.duration * paramSeekBar.getProgress() / 1000.0F);
		this.newSPlayer.mediaVideo.setPlayVideoProgress(this.newSPlayer.videoId, l);
		this.newSPlayer.noResponseCount = 0;
		this.newSPlayer.resumeFraction = l;
		this.newSPlayer.playHandler.sendEmptyMessageDelayed(4, 4000L);
	}
}

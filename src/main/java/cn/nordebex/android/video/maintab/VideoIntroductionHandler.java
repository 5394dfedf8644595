/*
 * Applies the results of VideoIntroduction's background load, and the server dialog's choice, on
 * the handler's thread.
 */
package cn.nordebex.android.video.maintab;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class VideoIntroductionHandler extends Handler
{
	VideoIntroductionHandler(VideoIntroduction activity)
	{
		super();
		mActivity = activity;
	}

	final VideoIntroduction mActivity;
	public final void handleMessage(Message message)
	{
		switch (message.what) 
		{
		default:
			break;
		// Message 0 means the load is done: fill the views, close the dialog and show episodes.
		// Only then are the play and download buttons given their listener, so they do nothing
		// before data exists.
		case 0:
			VideoIntroduction.showVideoInfo(this.mActivity);
			this.mActivity.loadingDialog.dismiss();
			VideoIntroduction.showEpisodeList(this.mActivity);
			this.mActivity.downloadButton.setOnClickListener(this.mActivity.clickListener);
			this.mActivity.playButton.setOnClickListener(this.mActivity.clickListener);
			break;
		case 1:
			// clickNum and serverInfo must be set before playVideo, which reads both; index 0
			// leads to local play.
			this.mActivity.clickNum = this.mActivity.playerController.getSelectedIndex();
			this.mActivity.serverInfo = this.mActivity.playerController.getSelectedServer();
			VideoIntroduction.playVideo(this.mActivity);
			break;
		// Message 4 means no data or a network error: close the dialog and show a short toast.
		// Other codes fall to default and are ignored.
		case 4:
			this.mActivity.loadingDialog.dismiss();
			Toast.makeText(this.mActivity, "暂无视频信息或网络连接异常，请尝试播放其他视频", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}

/*
 * Plays a run of episodes with Vitamio in a VideoView driven by a controller built in code.
 * onCreate wires the overlay buttons, checks the decoder libraries, reads the url, episode index
 * and total, title, id and start position from the intent, and posts message 3 to its handler.
 * playVideo sets the source, seeks once to the start position and attaches a fresh
 * MediaController. When an episode ends, the next url comes from the episode popup until the last
 * index, and then the activity finishes. Server state is static and is read by switchToNewPlayer,
 * which hands the current video and position to NewSPlayer.
 */
package cn.nordebex.android.video.play;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.newplay.NewSPlayer;
import cn.nordebex.android.video.popup.EpisodePopup;
import cn.nordebex.android.video.popup.ServerListPopup;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;

/**
 * Registered as the completion listener in every playVideo call.
 */
public class SPlayer extends Activity implements MediaPlayer.OnCompletionListener {
	private VideoView mVideoView;
	private View mLoadingView;
	private ProgressDialog mProgressDialog;
	MediaController mMediaController;
	String mVideoUrl;
	int mTotal;
    int mVideoId;
    String mTitle;
    String mVideoIdStr;
    int mIndex;
    
    private long mpos;
	
    private RelativeLayout mRlTop;
    RelativeLayout mRlLeft;
    RelativeLayout mRlRight;
    private ImageView mIvBack;
    private ImageView mIvAirPlay;
    private ImageView mIvPlayList;
    TextView mTvTitle;
    EpisodePopup mPlaylistSource;
    ServerListPopup mServerListPopup;
    
    /**
     * Static, so the value outlives this activity and is shared by all its instances.
     * switchToNewPlayer passes it on as "clicknum".
     */
    static int mServerIndex = 0;
    
    /**
     * switchToNewPlayer reads it without a null check, so it must be set before a switch.
     */
    static MyServerInfo mServerInfo;

    private static String sUrl = null;
    
    /**
     * Reapplied on each configuration change.
     */
    private int mVideoLayout = VideoView.VIDEO_LAYOUT_ZOOM;
    //返回键两次间隔事件
    private long mBackPressed;
    /**
     * Largest gap, in ms, between two back presses that still closes the player.
     */
    private long TIME_INTERVAL = 2000;
    //界面操作handler
	Handler handler = new SPlayerHandler(this);

	final void playVideo(String path) {
		
		// Only an "http:" prefix is parsed as a URI; anything else, "https:" included, is passed
		// as a path.
		if(path.startsWith("http:"))mVideoView.setVideoURI(Uri.parse(path));
		else mVideoView.setVideoPath(path);
		// The stored position is multiplied by 1000 before seeking: 95 becomes 95000.
		mVideoView.seekTo(mpos * 1000);
		mpos = 0; // only the first video starts at the given position
		mVideoView.setOnCompletionListener(this);
		// A new controller for each video. Because its dialog is the loading dialog, its first
		// show dismisses that dialog.
		mMediaController = new MediaController(this);
		mMediaController.setFileName(mTitle);
		mMediaController.setTitleView(mLoadingView);
		mMediaController.setDialog(mProgressDialog);
		mVideoView.setMediaController(mMediaController);
		mVideoView.requestFocus();
	}

	// Hands the current video and position over to NewSPlayer for the selected server
	static void switchToNewPlayer(SPlayer player) {
		Intent intent = new Intent(player, NewSPlayer.class);
		intent.putExtra("flag", false);
		intent.putExtra("IP", mServerInfo.getIP());
		intent.putExtra("PORT", mServerInfo.getPort());
		intent.putExtra("Name", mServerInfo.getName());
		intent.putExtra("Title", player.mTitle);
		// Needs a controller, that is, playVideo must have run. Positions turn from ms into
		// seconds as floats: 95500 becomes 95.5.
		intent.putExtra("position", player.mMediaController.getCurrentPosition() / 1000.0F);
		intent.putExtra("duration", player.mMediaController.getDuration() / 1000.0F);
		intent.putExtra("videoUrl", player.mVideoUrl);
		intent.putExtra("videoId", player.mVideoIdStr);
		intent.putExtra("total", player.mTotal);
		intent.putExtra("playnum", player.mIndex);
		intent.putExtra("clicknum", mServerIndex);
		player.startActivity(intent);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
        // Indices run up to and including mTotal; completion at mTotal closes the activity, and so
        // does completion before the episode list, which holds the next url, has loaded.
        if (mIndex < mTotal && mPlaylistSource.getCurrentUrl() != null) {
            mIndex++;
            mVideoUrl = mPlaylistSource.selectEpisode(mIndex);
            playVideo(mVideoUrl);
        } else {
            finish();
        }
    }
	@Override
	public void onConfigurationChanged (Configuration newConfig)
	{
		// A null check covers the case where onCreate returned before the view was found.
		if (mVideoView != null) mVideoView.setVideoLayout(mVideoLayout, 0);
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.surface_view);
		((SysApplication)getApplicationContext()).getInstance().addActivity(SPlayer.this);
		// Shown at once and cancelable. It is dismissed by the controller's first show or by
		// onDestroy.
		mProgressDialog = ProgressDialog.show(this, "", "");
		mProgressDialog.setCancelable(true);
		mRlLeft = (RelativeLayout) findViewById(R.id.rl_left);
		mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
		mRlRight = (RelativeLayout) findViewById(R.id.rl_right);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mIvAirPlay = (ImageView) findViewById(R.id.iv_airplay);
		mIvPlayList = (ImageView) findViewById(R.id.iv_playList);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		PlayerClickListener playerClick = new PlayerClickListener(this);
		mRlTop.setOnClickListener(playerClick);
		mRlLeft.setOnClickListener(playerClick);
		mRlRight.setOnClickListener(playerClick);
		mIvBack.setOnClickListener(playerClick);
		mIvAirPlay.setOnClickListener(playerClick);
		mIvPlayList.setOnClickListener(playerClick);
		
		// When the check fails, onCreate returns before reading the extras, so mVideoView stays
		// null; the lifecycle methods check for that.
		if (!LibsChecker.checkVitamioLibs(this, R.string.init_decoders, R.raw.libarm))
			return;
		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			// Missing keys read as null or 0.
			mVideoUrl = b.getString("Url");
			mTotal = b.getInt("Total");
			mIndex = b.getInt("Index");
			mVideoId = b.getInt("VideoId");
			mTitle = b.getString("Title");
			mpos = b.getLong("currentPosition");
			mVideoIdStr = Integer.toString(mVideoId);

			mVideoView = (VideoView) findViewById(R.id.surface);
			mLoadingView = findViewById(R.id.video_loading);

			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Still up when the controller never showed (decoders not ready, or left while loading).
		mProgressDialog.dismiss();
		if (mVideoView != null)
			mVideoView.stopPlayback();
		if (mServerListPopup != null)
			mServerListPopup.release();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// A first press, or one more than 2000 ms after the last, only shows a hint and
        	// records the time. A second press 1500 ms later finishes the activity.
        	if ((System.currentTimeMillis() - mBackPressed) > TIME_INTERVAL) {  
                Toast.makeText(SPlayer.this, "再按一次退出播放", 1000).show();   
                mBackPressed = System.currentTimeMillis();  
            } else {
                finish();  
            }  
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a.a(this);
		// Null when onCreate returned early.
		if (mVideoView != null)
			mVideoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a.b(this);
		if (mVideoView != null)
			mVideoView.resume();
	}
}

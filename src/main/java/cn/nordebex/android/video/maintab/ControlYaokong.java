/*
 * Remote-control screen for one video playing on a chosen device. onCreate reads the play state,
 * id and title that ControlActivity put into the intent and wires the buttons. It then starts and
 * binds the client service and registers two receivers on this activity. The handler, the click
 * and seek listeners and the service connection all receive this activity and share its fields,
 * such as video, client, paused and videoId. The static helpers work on those same fields.
 */
package cn.nordebex.android.video.maintab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyBackServerInfo;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.view.ToastRatingHelper;

import com.zensarix.nordebex.client.AJClient;
import com.zensarix.nordebex.client.MediaVideo;
import com.zensarix.nordebex.clientservice.AJCService;
import com.zensarix.nordebex.clientservice.ServiceBinder;

/**
 * 远程控制播放界面
 * 
 * 
 */
public class ControlYaokong extends Activity {
	ProgressDialog connectingDialog;
	private PlayStateReceiver eventReceiver;// 播放状态改变监听器
	private PlaybackEventReceiver connectReceiver;
	MediaVideo video;
	RelativeLayout controlPanel;
	ImageView playPauseButton, volumeUpButton, volumeDownButton;
	TextView currentTimeView, totalTimeView, stopView, titleView;
	SeekBar seekBar;
	ToastRatingHelper volumeToast;
	ServiceBinder clientService;
	String videoTitle, videoId;
	private String playState;
	MyBackServerInfo backServerInfo;
	AJClient client;
	boolean paused, ended;
	float progress, duration;
	int volume;
	long seekPosition;

	/**
	 * Built at construction, before onCreate, so setClickListeners and bindService can use these
	 * fields.
	 */
	Handler handler = new ProgressHandler(this);
	View.OnClickListener clickListener = new ControlButtonClickListener(this);
	SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekBarListener(this);
	private ServiceConnection serviceConnection = new PlayerServiceConnection(this);

	// 为遥控器上的控件设置点击监听
	void setClickListeners() {
		controlPanel.setOnClickListener(clickListener);
		stopView.setOnClickListener(clickListener);
		playPauseButton.setOnClickListener(clickListener);
		volumeUpButton.setOnClickListener(clickListener);
		volumeDownButton.setOnClickListener(clickListener);
	}

	// 向设备请求当前播放进度
	static void requestProgress(ControlYaokong yaokong) {
		// video must already be set, because it is used without a null check.
		yaokong.video.getPlayVideoProgress(yaokong.videoId);
	}

	// 按设备最近回报的播放状态设置暂停标志
	static void syncPlayState(ControlYaokong yaokong) {
		// Without a newer report, the state passed in the intent stays in use. For example, a null
		// backServerInfo with an intent state of "play" leaves paused false.
		if (yaokong.backServerInfo != null)
			yaokong.playState = yaokong.backServerInfo.getAction();
		yaokong.paused = yaokong.playState.equals("pause");
	}

	/**
	 * Receivers and the connection are nulled after removal, so a second call skips them.
	 * removeMessages and unsubscribeEvent run on every call; unsubscribeEvent is skipped while the
	 * service has not yet handed over the client. Removing message 2 stops pending progress updates.
	 */
	public final void release() {
		handler.removeMessages(2);
		if (client != null)
			client.unsubscribeEvent();
		if (connectReceiver != null) {
			unregisterReceiver(connectReceiver);
			connectReceiver = null;
		}
		if (eventReceiver != null) {
			unregisterReceiver(eventReceiver);
			eventReceiver = null;
		}
		if (serviceConnection != null) {
			unbindService(serviceConnection);
			serviceConnection = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaokong_activity);
		((SysApplication) getApplicationContext()).getInstance().addActivity(this);
		connectingDialog = ProgressDialog.show(ControlYaokong.this, "", "设备连接中");
		// Cancelable, so back can close the connecting dialog.
		connectingDialog.setCancelable(true);
		controlPanel = (RelativeLayout) findViewById(R.id.control_panel);// 遥控器布局
		titleView = (TextView) findViewById(R.id.control_title);// 遥控器标题
		currentTimeView = (TextView) findViewById(R.id.control_currentTime);// 当前播放时间
		totalTimeView = (TextView) findViewById(R.id.control_totalTime);// 总时间
		stopView = (TextView) findViewById(R.id.control_stop);// 完成
		seekBar = (SeekBar) findViewById(R.id.control_progress);// 滑动条
		playPauseButton = (ImageView) findViewById(R.id.control_playPause);// 播放\暂停按钮
		volumeUpButton = (ImageView) findViewById(R.id.control_forward);// 音量加按钮
		volumeDownButton = (ImageView) findViewById(R.id.control_backward);// 音量减按钮
		setClickListeners();
		volumeToast = new ToastRatingHelper(ControlYaokong.this, 0);// 音量浮层提示
		Intent intent = getIntent();
		// The extras and the mState and videoTitle values must be present, as in openRemote's
		// intent, or the equals calls below throw NullPointerException.
		playState = intent.getExtras().getString("mState");// 传递当前播放状态
		// Only an exact "pause" switches the button to the play image; any other state keeps the
		// image from the layout.
		if (playState.equals("pause"))// 是否是播放状态
			playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.control_play));// 切换播放按钮
		videoId = intent.getExtras().getString("ID");// 传递当前播放ID
		videoTitle = intent.getExtras().getString("videoTitle");// 传递当前文件名
		// An empty title is replaced by a fixed label.
		if (videoTitle.equals(""))
			videoTitle = "音频";
		
		Intent i = new Intent(this, AJCService.class);
		startService(i);
		// Bound on this activity rather than the application context, so release unbinds through
		// this activity.
		bindService(i, serviceConnection, BIND_AUTO_CREATE);
		
		connectReceiver = new PlaybackEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.AJConnect");
		// Both receivers are registered on this activity, and release unregisters them and nulls
		// the fields.
		registerReceiver(connectReceiver, filter);
		
		eventReceiver = new PlayStateReceiver(this);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.recvEvent");
		this.registerReceiver(eventReceiver, filter2);
	}

	// Handle the hardware back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// release runs before finish, so the subscription, receivers and binding end while the
			// activity is still live. Returning true marks back as handled.
			release();
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// back, stop, close and the box's stop release before finishing; any other end releases here
	@Override
	protected void onDestroy() {
		// A non-null serviceConnection means release has not run, because release nulls it.
		super.onDestroy();
		if (serviceConnection != null)
			release();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.a.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.a.b(this);
	}
}

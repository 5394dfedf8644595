/*
 * Activity that controls a video playing on a remote device. It reads the video and server details
 * from its starting intent and binds the client service; once NewSPlayerServiceConnection has
 * connected, it drives playback through the client and media objects. Broadcasts arrive in
 * ConnectReceiver and EventReceiver, taps in ControlClickListener and drags in SeekBarListener,
 * while PlayerHandler polls progress once a second through message 4. All these helpers read and
 * write this activity's package-visible fields directly. Every way out stops polling, unsubscribes
 * and calls releaseConnections before finishing, and keepAlive tells onDestroy whether that
 * teardown is still pending.
 */
package cn.nordebex.android.video.newplay;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.util.PlaybackLauncher;
import cn.nordebex.android.video.bean.MyBackServerInfo;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.maintab.VideoIntroduction;
import cn.nordebex.android.video.popup.EpisodePopup;
import cn.nordebex.android.video.popup.ServerPopup;
import cn.nordebex.android.video.view.LoadingDialog;
import cn.nordebex.android.video.view.ToastRatingHelper;

import com.zensarix.nordebex.client.AJClient;
import com.zensarix.nordebex.client.MediaVideo;
import com.zensarix.nordebex.clientservice.AJCService;
import com.zensarix.nordebex.clientservice.ServiceBinder;

import io.vov.utils.StringUtils;

/**
 * @function 投屏管理者
 * 
 */
public class NewSPlayer extends Activity {

	// all components
	private RelativeLayout playlistPanel; // playlist panel
	private RelativeLayout exitPanel; // exit panel
	private RelativeLayout infoPanel;
	private ImageView exitButton; // exit icon
	private ImageView playlistButton; // playlist icon
	private ImageView infoButton;
	private TextView titleText; // text view of video title
	private TextView closeButton;
	TextView currentTimeText; // text view of current time
	TextView totalTimeText; // text view of total time
	SeekBar progressBar; // progress bar
	ImageButton playPauseButton; // play/pause button
	private ImageButton volumeDownButton; // volume down button
	private ImageButton volumeUpButton; // volume up button
	TextView statusText; // text view of status

	private EventReceiver eventReceiver;
	private ConnectReceiver connectReceiver;

	LoadingDialog loadingView; // loading dialog
	private ControlClickListener clickListener; // listener to a series of
	// controller

	ToastRatingHelper volumeView; // volume view
	ServerPopup deviceManager; // popup view of device information
	EpisodePopup episodePlaylist; // popup view of episode playlist

	ServiceBinder serviceBinder;
	AJClient client;
	MediaVideo mediaVideo;


	private ServiceConnection serviceConnection = new NewSPlayerServiceConnection(
			this);


	String videoUrl; // video url
	String videoId; // video id
	String title; // title of playing video
	/**
	 * Polling shows only reported positions above this value. It holds a fraction of the duration
	 * at start and on resume, seconds after a seek, and goes back to 0 once progress is shown.
	 */
	float resumeFraction; // reference progress for progress updates
	/**
	 * Length in seconds, taken from the intent or from a duration report.
	 */
	float duration;

	String serverIp; // server IP address
	int serverPort; // server port
	String deviceName; // name of device on which the playback runs
	private boolean isLocalFlag; // which to play -> local or remote
	int playNum; // sequence number of video
	int total;

	/**
	 * Set when playback is moved to another device; ConnectReceiver then subscribes to the new
	 * server and clears it.
	 */
	boolean isStopped;
	SysApplication app;
	MyBackServerInfo backServerInfo;
	boolean isPlaying = true; // flag variable -> indicate whether to stop
	// current video
	int noResponseCount; // count of zero progress reports
	/**
	 * Set by the first duration report, and stop events are ignored until then.
	 */
	boolean hasDurationInfo = false;
	int volume; // volume
	float position; // current playback point
	boolean notPaused = true; // false while the video on the box is paused
	/**
	 * Cleared by every path that does its own teardown, so onDestroy releases only what is still
	 * held; onPause also maps it onto the app's alive flag.
	 */
	boolean keepAlive = true;

	/** open introduction page **/
	final void openIntroduction() {
		Intent intent = new Intent(NewSPlayer.this, VideoIntroduction.class);
		// videoId must be a decimal integer, or parseInt throws NumberFormatException.
		// REORDER_TO_FRONT brings an existing introduction activity forward instead of stacking a
		// new one.
		intent.putExtra("album_id", Integer.parseInt(videoId));
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/** release all resources **/
	final void releaseConnections() {
		// Each handle is nulled after release, so a second call, e.g. from onDestroy, does nothing
		// more.
		if (serviceConnection != null) {
			unbindService(serviceConnection);
			serviceConnection = null;
		}
		if (connectReceiver != null) {
			unregisterReceiver(connectReceiver);
			connectReceiver = null;
		}

		if (eventReceiver != null) {
			unregisterReceiver(eventReceiver);
			eventReceiver = null;
		}
	}

	/** start playback action **/
	public final void startPlayback(float progress) {
		// Starts the video on the device at the given progress, re-enables seeking and resets the
		// no-response count. Callers pass 0 for a new episode or resumeFraction after connecting.
		client.getVolume(); // get->volume-----
		mediaVideo.playVideo(videoUrl, videoId, title, progress);
		progressBar.setOnSeekBarChangeListener(progressListener);
		noResponseCount = 0;
		PlaybackLauncher.onPlaybackStarted(this);
		// The local case blocks the calling thread for 5 s and then asks for play info, whose
		// duration reply in ConnectReceiver starts polling. The remote case starts polling
		// directly after 4 s.
		if (isLocalFlag == true) {
			try {
				Thread.sleep(5000);
				mediaVideo.getPlayVideoInfo();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			if (loadingView.isShowing()) {
				loadingView.dismiss();
			}
			playHandler.sendEmptyMessageDelayed(4, 4000);
		}

	}

	// handler
	Handler playHandler = new PlayerHandler(this);



	/** progress bar listener **/
	SeekBar.OnSeekBarChangeListener progressListener = new SeekBarListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_play);

		// add this activity to sysapplication
		app = (SysApplication) getApplicationContext();
		app.getInstance().addActivity(this);

		// --------------------------------------------------------------
		// system component
		// --------------------------------------------------------------

		loadingView = new LoadingDialog(NewSPlayer.this);
		progressBar = (SeekBar) findViewById(R.id.progress_bar);

		// widgets
		playlistPanel = (RelativeLayout) findViewById(R.id.play_list);
		exitPanel = (RelativeLayout) findViewById(R.id.exit);
		infoPanel = (RelativeLayout) findViewById(R.id.info_panel);
		exitButton = (ImageView) findViewById(R.id.exit_image);
		playlistButton = (ImageView) findViewById(R.id.play_list_button);
		infoButton = (ImageView) findViewById(R.id.info_image);
		titleText = (TextView) findViewById(R.id.title_text);
		currentTimeText = (TextView) findViewById(R.id.current_time);
		totalTimeText = (TextView) findViewById(R.id.total_time);
		volumeDownButton = (ImageButton) findViewById(R.id.volume_down);
		volumeUpButton = (ImageButton) findViewById(R.id.volume_up);
		playPauseButton = (ImageButton) findViewById(R.id.play_pause);
		statusText = (TextView) findViewById(R.id.status_text);
		closeButton = (TextView) findViewById(R.id.close_text);

		// listeners
		clickListener = new ControlClickListener(this);

		// volume view
		volumeView = new ToastRatingHelper(NewSPlayer.this, 150);
		// --------------------------------------------------------------

		// get extras from previous activity
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// flag is True -> local
		// flag is False -> remote
		isLocalFlag = extras.getBoolean("flag");

		// get params from previous activity
		serverIp = extras.getString("IP");
		serverPort = extras.getInt("PORT");
		position = extras.getFloat("position");
		deviceName = extras.getString("Name");
		videoUrl = extras.getString("videoUrl");
		videoId = extras.getString("videoId");
		title = extras.getString("Title");
		total = extras.getInt("total");
		playNum = extras.getInt("playnum");
		/* local or remote */
		if (isLocalFlag == false) {
			duration = extras.getFloat("duration");
			// Example: position 60 of duration 240 gives resumeFraction 0.25 and progress 250 per
			// mille. The time texts truncate first, so 60.9 is shown as 60 s.
			resumeFraction = position / duration;

			if (currentTimeText != null) {
				currentTimeText.setText(StringUtils
						.generateTime((long) position * 1000L));
			}
			if (totalTimeText != null) {
				totalTimeText.setText(StringUtils
						.generateTime((long) duration * 1000L));
			}
			progressBar.setProgress((int) (position * 1000 / duration));
		}

		Log.d("test", "ip:" + serverIp + "port" + serverPort);

		// bind to remote service
		bindService(new Intent(NewSPlayer.this, AJCService.class),
				serviceConnection, BIND_AUTO_CREATE);

		exitPanel.setOnClickListener(clickListener);
		playlistPanel.setOnClickListener(clickListener);
		infoPanel.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		playlistButton.setOnClickListener(clickListener);
		infoButton.setOnClickListener(clickListener);
		titleText.setText(title);
		playPauseButton.setOnClickListener(clickListener);
		volumeDownButton.setOnClickListener(clickListener);
		volumeUpButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		// initialize popup view, releasing the one of an earlier connection
		if (deviceManager != null)
			deviceManager.release();
		// Both popups receive playHandler. PlayerHandler's messages later hide deviceManager and
		// read the chosen episode back from episodePlaylist.
		deviceManager = new ServerPopup(NewSPlayer.this, infoPanel,
				playHandler, deviceName);
		episodePlaylist = new EpisodePopup(NewSPlayer.this, playlistPanel,
				total, playNum, Integer.parseInt(videoId), playHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("test", "destroy");

		duration = 0;
		if (deviceManager != null)
			deviceManager.release();
		if (loadingView.isShowing()) {
			loadingView.dismiss();
		}
		// Runs only when no exit path has already done the teardown.
		if (keepAlive) {
			playHandler.removeMessages(4);
			client.unsubscribeEvent();
			releaseConnections();
		}
	}

	@Override
	/** back key **/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back works like the exit button, and returning true consumes the key.
			keepAlive = false;
			openIntroduction();
			playHandler.removeMessages(4);
			client.unsubscribeEvent();
			releaseConnections();
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.a.a(this);
		// The app's alive flag becomes the inverse of keepAlive, so it is true only when this
		// screen is left through an exit path; ConnectReceiver reads it to choose between
		// restarting playback and only querying state.
		if (keepAlive) {
			app.setAlive(false);
		} else {
			app.setAlive(true);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.a.b(this);
		// registered once: they stay until releaseConnections
		if (connectReceiver != null) {
			return;
		}
		// Both receivers are created together, so checking connectReceiver alone also covers
		// eventReceiver.
		connectReceiver = new ConnectReceiver(this);
		// regist broadcast receiver
		IntentFilter recvFilter = new IntentFilter();
		recvFilter.addAction("com.AJConnect");
		NewSPlayer.this.registerReceiver(connectReceiver, recvFilter);

		// regist broadcast receiver
		eventReceiver = new EventReceiver(this);
		IntentFilter eventFilter = new IntentFilter();
		eventFilter.addAction("com.recvEvent");
		NewSPlayer.this.registerReceiver(eventReceiver, eventFilter);

	}
}

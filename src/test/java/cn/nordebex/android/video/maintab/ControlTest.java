/*
 * Runs the device list and the remote screens against two boxes configured through the
 * nordebex.boxes property before each test. 客厅 is already playing a 600 s video at 30 s, while 卧室
 * has played nothing. The helpers tap list rows, read row names back through the adapter, open the
 * remote from the intent that row 0 starts, and count the connections and receivers the remote
 * leaves behind. Every step is followed by idling the main looper, so posted callbacks run before
 * the asserts.
 */
package cn.nordebex.android.video.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import cn.nordebex.android.video.R;

import stubs.box.Boxes;

/** The devices tab (ControlActivity) and the remote (ControlYaokong) on two stand-in boxes. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {
	private ActivityController<ControlActivity> controller;
	private ControlActivity activity;
	private Boxes.Box living, bedroom;

	@Before
	public void setUp() {
		// The box's progress follows the clock: frames still run inside idle(), but no longer move
		// the clock 15 ms each, whoever asks for them.
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
		System.setProperty("nordebex.boxes", "客厅@127.0.0.1:8001:video;卧室@127.0.0.2:8002:video");
		// With a 600 s length, a position of 30 s puts the 1000-step bar at 50 and the total at
		// 10:00.
		System.setProperty("nordebex.box.duration", "600");
		living = Boxes.box("客厅");
		bedroom = Boxes.box("卧室");
		// 客厅 plays a video another phone sent; 卧室 has played nothing ("init")
		living.play("http://127.0.0.1:1/v.mp4", "42", "红楼梦", 30, "10.0.0.9");
		Boxes.bindService();
		controller = Robolectric.buildActivity(ControlActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		System.clearProperty("nordebex.boxes");
		System.clearProperty("nordebex.box.duration");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(int row) {
		ListView list = (ListView) activity.findViewById(R.id.control_list);
		// Calls the list's item listener with no view, using the row as both position and id.
		list.performItemClick(null, row, row);
	}

	private String rows() {
		ListView list = (ListView) activity.findViewById(R.id.control_list);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter, so names are read even for rows that were
			// never laid out.
			View row = list.getAdapter().getView(i, null, list);
			names.append(((TextView) row.findViewById(R.id.control_equipment_name)).getText()).append(';');
		}
		return names.toString();
	}

	private boolean loadingShown() {
		// Loading needs both conditions: the spinner layout visible and the device layout gone.
		return activity.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE
				&& activity.findViewById(R.id.all_device_layout).getVisibility() == View.GONE;
	}

	/** Taps the box of row 0 (客厅) and starts the remote the way the tapped row asks. */
	private ControlYaokong openRemote() {
		tap(0);
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ControlYaokong.class.getName(), intent.getComponent().getClassName());
		// Pauses the list as the system would when the remote comes to the front; a later
		// openRemote needs controller.resume() first.
		controller.pause();
		ControlYaokong remote = Robolectric.buildActivity(ControlYaokong.class, intent).setup().get();
		idle();
		return remote;
	}

	private static int icon(ControlYaokong remote) {
		// The resource the play/pause icon was made from, which tells the play state from the
		// pause state.
		return shadowOf(remote.playPauseButton.getDrawable()).getCreatedFromResId();
	}

	private static void click(ControlYaokong remote, int id, int times) {
		for (int i = 0; i < times; i++) {
			remote.findViewById(id).performClick();
			// Idling after every click lets each command's answer be handled before the next
			// command is sent.
			idle();
		}
	}

	@Test
	public void tappedBoxOpensTheRemoteOrIsRefused() {
		idle();
		assertFalse(loadingShown());
		assertEquals("客厅;卧室;", rows());

		// 卧室 is still in its init state, so the tap must be refused without subscribing to it.
		tap(1);
		idle();
		assertEquals("当前设备未接收到任何操作，不能进行控制！", ShadowToast.getTextOfLatestToast());
		assertFalse(bedroom.isSubscribed());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		tap(0);
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ControlYaokong.class.getName(), intent.getComponent().getClassName());
		assertEquals("127.0.0.1", intent.getStringExtra("IP"));
		assertEquals(8001, intent.getIntExtra("Port", 0));
		assertEquals("42", intent.getStringExtra("ID"));
		assertEquals("play", intent.getStringExtra("mState"));
		assertEquals("红楼梦", intent.getStringExtra("videoTitle"));
		// A tap that opens the remote also subscribes to the box.
		assertTrue(living.isSubscribed());
	}

	@Test
	public void photoTimeoutAndErrorShowTheirMessages() {
		idle();
		bedroom.photo("http://127.0.0.1:1/p.jpg", "照片", "10.0.0.9");
		tap(1);
		idle();
		assertEquals("当前设备正在播放图片，不能进行控制！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// 卧室 comes back on another port: the list still names the old one when it is tapped
		Boxes.add("卧室@127.0.0.2:9000:video");
		tap(1);
		idle();
		assertEquals("连接错误", ShadowToast.getTextOfLatestToast());

		// 卧室 leaves just as it is tapped: nobody answers
		Boxes.lose("卧室");
		tap(1);
		idle();
		// The lost box leaves the rows at once, but the timeout toast appears only after the
		// looper is moved 3 s on.
		assertEquals("客厅;", rows());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lostBoxesLeaveTheList() {
		idle();
		Boxes.lose("客厅");
		idle();
		assertEquals("卧室;", rows());
		assertFalse(loadingShown());
		// Losing the last box brings the loading layout back.
		Boxes.lose("卧室");
		idle();
		assertEquals("", rows());
		assertTrue(loadingShown());
	}

	@Test
	public void remoteShowsAndSteersTheBox() {
		idle();
		ControlYaokong remote = openRemote();
		assertEquals("正在播放 '红楼梦'", remote.titleView.getText().toString());
		assertEquals("00:30", remote.currentTimeView.getText().toString());
		assertEquals("10:00", remote.totalTimeView.getText().toString());
		assertEquals(50, remote.seekBar.getProgress());

		click(remote, R.id.control_playPause, 1);
		assertEquals("pause", living.state());
		assertEquals(R.drawable.play_video_play, icon(remote));

		// volume starts at 50 on the box: 65, 80, 95, then held at 100; down to 0 and held there
		click(remote, R.id.control_forward, 4);
		assertEquals(100, living.volume());
		// The volume toast carries a layout whose progress_bar is a RatingBar.
		assertTrue(ShadowToast.getLatestToast().getView().findViewById(R.id.progress_bar) instanceof RatingBar);
		click(remote, R.id.control_backward, 6);
		// Six steps of 15 down from 100 reach 10, and one more step stops at 0 rather than going
		// to -5.
		assertEquals(10, living.volume());
		click(remote, R.id.control_backward, 1);
		assertEquals(0, living.volume());
		// the volume answers leave the remote paused: the next tap plays on
		click(remote, R.id.control_playPause, 1);
		assertEquals("play", living.state());
		assertEquals(R.drawable.pause_normal, icon(remote));

		// dropping the bar at 500 of 1000 seeks the box to the middle of its 600 s
		SeekBar.OnSeekBarChangeListener drag = shadowOf(remote.seekBar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(remote.seekBar);
		remote.seekBar.setProgress(500);
		drag.onStopTrackingTouch(remote.seekBar);
		idle();
		// 500 of 1000 steps of a 600 s video is 300 s; the box reports progress as a float.
		assertEquals(300f, living.progress(), 0.01f);
		// the box plays on from there, and the remote's time and bar follow it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		// 05:05 is 305 s, just past the 300 s seek, and 508 of 1000 steps is 304.8 s of 600, so
		// both values follow the box's clock.
		assertEquals("05:05", remote.currentTimeView.getText().toString());
		assertEquals(508, remote.seekBar.getProgress());

		click(remote, R.id.control_stop, 1);
		assertEquals("stop", living.state());
		// Stop also finishes the remote and ends the subscription.
		assertTrue(remote.isFinishing());
		assertFalse(living.isSubscribed());
	}

	/** What the remotes left on the box service: its connections and broadcast receivers. */
	private static int remotesHeld() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Only the remote's own types are counted, so other bindings and receivers in the app
		// leave the total unchanged.
		int held = 0;
		for (ServiceConnection c : app.getBoundServiceConnections())
			held += c instanceof PlayerServiceConnection ? 1 : 0;
		for (ShadowApplication.Wrapper w : app.getRegisteredReceivers()) {
			BroadcastReceiver r = w.getBroadcastReceiver();
			held += r instanceof PlayStateReceiver || r instanceof PlaybackEventReceiver ? 1 : 0;
		}
		return held;
	}

	@Test
	public void remoteLetsGoWhenBackComesEarlyOrItIsDestroyed() {
		idle();
		tap(0);
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// back before the service has handed the client over
		ControlYaokong early = Robolectric.buildActivity(ControlYaokong.class, intent).create().get();
		// Only onCreate has run, so no client has arrived yet.
		assertEquals(null, early.client);
		early.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(early.isFinishing());
		// Back must unbind and unregister everything even when there is no client.
		assertEquals(0, remotesHeld());
		// destroyed without back, as on a rotation
		ActivityController<ControlYaokong> remote = Robolectric.buildActivity(ControlYaokong.class, intent).setup();
		idle();
		// A fully set-up remote holds one connection and two receivers.
		assertEquals(3, remotesHeld());
		remote.destroy();
		assertEquals(0, remotesHeld());
	}

	@Test
	public void closeOnlyClosesAndTheBoxStateFollows() {
		idle();
		ControlYaokong remote = openRemote();
		// A pause and a resume made on the box side must flip the remote's icon without any tap.
		living.pause();
		idle();
		assertEquals(R.drawable.play_video_play, icon(remote));
		living.resume();
		idle();
		assertEquals(R.drawable.pause_normal, icon(remote));

		// Tapping control_panel finishes the remote without sending a command, so the box keeps
		// playing.
		click(remote, R.id.control_panel, 1);
		assertTrue(remote.isFinishing());
		assertEquals("play", living.state());

		// openRemote left the list paused, so it is resumed before the next tap.
		controller.resume();
		remote = openRemote();
		// A stop made on the box side also closes the remote.
		living.stop();
		idle();
		assertTrue(remote.isFinishing());
	}
}

/*
 * Runs SPlayer under Robolectric against a local ContentServer, with the three episode urls
 * registered in ShadowMediaPlayer so each one prepares 100 ms after it is started and lasts
 * DURATION. Every test first calls start(), which launches the screen through PlayLauncher as the
 * app does, waits for the episode list, creates the surface by hand and lets the first video
 * prepare. The test then moves the main looper's clock so that playback, controller updates and
 * episode changes happen. The players list and the started controller are shared between start()
 * and the tests: the list shows which media player was created last, and the controller lets a
 * test destroy the screen.
 */
package cn.nordebex.android.video.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.newplay.NewSPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.box.Boxes;
import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SPlayerTest {
	// Video 5001 of the stand-in catalog has three episodes; each lasts a minute here.
	private static final int DURATION = 60000;
	/**
	 * Started fresh in setUp and stopped in tearDown; a test that stops it before start() leaves
	 * the episode urls unloaded.
	 */
	private ContentServer server;
	/**
	 * urls[i] is episode i + 1, so for i = 1 the address ends in "/media/5001-2.mp4"; start()
	 * reads urls[episode - 1].
	 */
	private final String[] urls = new String[3];
	/**
	 * Every ShadowMediaPlayer in creation order, added by the listener set in setUp; each episode
	 * change makes a new one, so the last entry belongs to the current episode.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private ActivityController<SPlayer> started;

	@Before
	public void setUp() {
		server = ContentServer.start(ContentServer.DEFAULT_CATALOG);
		for (int i = 0; i < 3; i++) {
			urls[i] = server.baseUrl() + "/media/5001-" + (i + 1) + ".mp4";
			// MediaInfo(DURATION, 100) makes preparing take 100 ms of looper time, which is why
			// the test idles 100 ms past each start.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(urls[i]), new MediaInfo(DURATION, 100));
		}
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts SPlayer as the app does, lets the display create the surface and the video prepare. */
	private SPlayer start(int episode, long seconds) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// Episode is 1-based and seconds is the start position; the title passed here is what
		// mTvTitle shows.
		PlayLauncher.startLocalPlay(app, urls[episode - 1], 5001, episode, 3, "都市故事 1", seconds);
		// PlayLauncher's start is only recorded by the shadow application, so the intent is taken
		// from there and built into an activity; setup() then runs create, start and resume.
		Intent intent = shadowOf(app).getNextStartedActivity();
		started = Robolectric.buildActivity(SPlayer.class, intent).setup();
		SPlayer player = started.get();
		// idle(0) runs what setup posted without moving the clock. The loop below waits on the
		// real clock, up to 100 × 50 ms = 5 s, because idling the looper cannot hurry a load on
		// another thread; if the urls never come, the test goes on after the 5 s.
		idle(0);
		// The episodes' urls come from the content service on a thread of their own.
		for (int i = 0; i < 100 && !serialsLoaded(player); i++)
			Thread.sleep(50);
		// Robolectric's SurfaceView never creates a surface on its own, so surfaceCreated is
		// called on each registered callback; the list is copied so that a callback that adds or
		// removes callbacks cannot break the iteration.
		FakeSurfaceHolder holder = shadowOf(videoView(player)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
			callback.surfaceCreated(holder);
		idle(100);
		return player;
	}

	/**
	 * True once the playlist has a current url; a NullPointerException anywhere on that path means
	 * the playlist is not loaded yet and counts as false.
	 */
	private static boolean serialsLoaded(SPlayer player) {
		try {
			return player.mPlaylistSource.getCurrentUrl() != null;
		} catch (NullPointerException e) {
			return false;
		}
	}

	/**
	 * Moves the paused main looper's clock by ms and runs whatever falls due; the shadow media
	 * player's position follows this clock, not the wall clock.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static VideoView videoView(SPlayer player) {
		return (VideoView) player.findViewById(R.id.surface);
	}

	private static String text(SPlayer player, int id) {
		return ((TextView) player.mMediaController.findViewById(id)).getText().toString();
	}

	/**
	 * The pause button's background as the drawable resource id it was made from, so the play or
	 * pause icon can be compared with R.drawable ids.
	 */
	private static int background(SPlayer player) {
		return shadowOf(player.mMediaController.findViewById(R.id.pause_button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void playsFromPositionThenNextAndChosenEpisodesThenCloses() throws Exception {
		SPlayer player = start(1, 10);
		VideoView view = videoView(player);
		assertEquals("都市故事 1", player.mTvTitle.getText().toString());
		assertEquals(DataSource.toDataSource(urls[0]), players.get(0).getDataSource());
		assertTrue(view.isPlaying());
		idle(5000);
		// Playing began at 10 s (the clock may add a few ms while the surface and controller settle).
		assertEquals(15000, view.getCurrentPosition(), 100);
		assertEquals("00:15", text(player, R.id.current_time));
		assertEquals("01:00", text(player, R.id.end_time));
		// 15000 of 60000 ms is a quarter, shown as 250, so the bar runs from 0 to 1000.
		assertEquals(250, ((SeekBar) player.mMediaController.findViewById(R.id.mediacontroller_seekbar)).getProgress());
		assertEquals(R.drawable.player_pause, background(player));

		// Episode 1 ends: episode 2 plays from its start.
		idle(45000 + 100);
		assertEquals(2, player.mIndex);
		assertEquals(urls[1], player.mVideoUrl);
		assertEquals(DataSource.toDataSource(urls[1]), players.get(players.size() - 1).getDataSource());
		assertTrue(view.isPlaying());
		assertEquals(0, view.getCurrentPosition(), 100);

		// The episode list marks episode 2; episode 3 is chosen there.
		player.findViewById(R.id.iv_playList).performClick();
		idle(0);
		View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView page = (GridView) ((ViewGroup) list.findViewById(R.id.episodeScrollLayout)).getChildAt(0);
		assertEquals(3, page.getChildCount());
		assertEquals(R.drawable.bg_episode_selected, shadowOf(page.findViewWithTag(2).getBackground()).getCreatedFromResId());
		shadowOf(page).clickFirstItemContainingText("3");
		idle(100);
		assertEquals(3, player.mIndex);
		assertEquals(DataSource.toDataSource(urls[2]), players.get(players.size() - 1).getDataSource());
		assertTrue(view.isPlaying());
		assertFalse(player.isFinishing());
		// Episode 3 is the last of three, so when it ends after its full 60 s the screen finishes
		// instead of going on.
		idle(DURATION + 100);
		assertTrue(player.isFinishing());
	}

	@Test
	public void withoutTheEpisodeListAnEpisodeEndClosesAndTheScreenLetsGoOfItsPopups() throws Exception {
		// With the server down the episode list never loads, so start() spends its whole 5 s wait,
		// and no next episode is known when episode 1 ends.
		server.stop();
		SPlayer player = start(1, 0);
		idle(DURATION + 100);
		assertTrue(player.isFinishing());
		// The devices popup listens for the boxes until the screen is destroyed.
		Intent discovery = new Intent("com.AJCDiscovery");
		// Exactly one receiver for the discovery broadcast while the screen lives and none after
		// destroy; a second registration or a missed unregister fails here.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(discovery).size());
		started.destroy();
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(discovery).size());
	}

	@Test
	public void controllerTogglesAndSeeksWhereTheBarIsDropped() throws Exception {
		SPlayer player = start(1, 0);
		VideoView view = videoView(player);
		MediaController controller = player.mMediaController;
		controller.findViewById(R.id.pause_button).performClick();
		assertFalse(view.isPlaying());
		assertEquals(R.drawable.player_play, background(player));
		long pausedAt = view.getCurrentPosition();
		idle(3000);
		assertEquals(pausedAt, view.getCurrentPosition());
		controller.findViewById(R.id.pause_button).performClick();
		assertTrue(view.isPlaying());
		assertEquals(R.drawable.player_pause, background(player));

		// A drag over the bar, dropped at the half.
		SeekBar bar = (SeekBar) controller.findViewById(R.id.mediacontroller_seekbar);
		// The listener is called directly to act out the drag: start, two moves, stop. The last
		// value, 500 of 1000, gives 60000 × 500 / 1000 = 30000 ms.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		listener.onProgressChanged(bar, 100, true);
		listener.onProgressChanged(bar, 500, true);
		listener.onStopTrackingTouch(bar);
		idle(0);
		assertEquals(30000, view.getCurrentPosition(), 100);
		assertEquals("00:30", text(player, R.id.current_time));
	}

	@Test
	public void keyPressTogglesOnceAndListenersHearShowAndHide() throws Exception {
		SPlayer player = start(1, 0);
		VideoView view = videoView(player);
		MediaController controller = player.mMediaController;
		final int[] shownHidden = new int[2];
		controller.setOnShownListener(() -> shownHidden[0]++);
		controller.setOnHiddenListener(() -> shownHidden[1]++);
		// Each key is sent down and then up, and the state must flip once per pair, so acting on
		// both the down and the up fails the check.
		for (int keyCode : new int[] { KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE }) {
			boolean wasPlaying = view.isPlaying();
			controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
			assertEquals(!wasPlaying, view.isPlaying());
		}
		// A tap on the video hides the controls, the next shows them, and they fade after 8 s.
		assertTrue(controller.isShowing());
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(controller.isShowing());
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(controller.isShowing());
		idle(8100);
		assertFalse(controller.isShowing());
		// The controller shows once (the second tap) and hides twice (the first tap and the
		// timeout); the 8100 ms idle is the 8 s delay plus 100 ms.
		assertEquals(1, shownHidden[0]);
		assertEquals(2, shownHidden[1]);
	}

	@Test
	public void outlinedSubtitleMeasuresItsTextWithinTheGivenHeightAndClears() throws Exception {
		OutlineTextView subtitle = new OutlineTextView(start(1, 0));
		String lines = "就在今晚，\n我们出发吧";
		// The casts pick the setText overloads: CharSequence here, and String when clearing below,
		// where null must give empty text.
		subtitle.setText((CharSequence) lines);
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		subtitle.measure(unspecified, unspecified);
		// With no limit, the width must hold the whole string measured as one run, newline
		// included.
		assertTrue(subtitle.getMeasuredWidth() >= (int) subtitle.getPaint().measureText(lines));
		subtitle.measure(unspecified, MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
		assertEquals(50, subtitle.getMeasuredHeight());
		// A subtitle cleared with null shows nothing.
		subtitle.setText((String) null);
		assertEquals("", subtitle.getText().toString());
	}

	@Test
	public void chosenBoxTakesOverAtThePosition() throws Exception {
		// One box given as name@address:port:kind; it is cleared in finally so later tests in the
		// same JVM do not see it.
		System.setProperty("nordebex.boxes", "客厅@127.0.0.1:8001:video");
		try {
			// Bound and idled before start() so the box is already listed when the devices popup
			// opens.
			Boxes.bindService();
			idle(0);
			SPlayer player = start(1, 10);
			idle(5000);
			player.findViewById(R.id.iv_airplay).performClick();
			ListView servers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
					.getContentView().findViewById(R.id.servers);
			shadowOf(servers).clickFirstItemContainingText("客厅");
			idle(0);

			Intent intent = shadowOf(player).getNextStartedActivity();
			assertEquals(NewSPlayer.class.getName(), intent.getComponent().getClassName());
			assertEquals("127.0.0.1", intent.getStringExtra("IP"));
			assertEquals(8001, intent.getIntExtra("PORT", 0));
			assertEquals("客厅", intent.getStringExtra("Name"));
			// The 10 s start plus 5 s played travels in seconds as a float, 15.0, and the duration
			// as 60.0.
			assertEquals(15.0F, intent.getFloatExtra("position", 0), 0.1F);
			assertEquals(60.0F, intent.getFloatExtra("duration", 0), 0.01F);
			assertEquals(urls[0], intent.getStringExtra("videoUrl"));
			// The id passed to PlayLauncher as the number 5001 arrives as the string "5001".
			assertEquals("5001", intent.getStringExtra("videoId"));
			assertEquals(1, intent.getIntExtra("playnum", 0));
			assertEquals(3, intent.getIntExtra("total", 0));
			assertEquals(1, intent.getIntExtra("clicknum", 0));
			assertTrue(player.isFinishing());
		} finally {
			System.clearProperty("nordebex.boxes");
		}
	}

	@Test
	public void secondBackWithinTwoSecondsCloses() throws Exception {
		SPlayer player = start(1, 0);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出播放", ShadowToast.getTextOfLatestToast());
		assertFalse(player.isFinishing());
		// The rule reads the wall clock.
		Thread.sleep(2100);
		// After 2.1 s of wall clock the 2 s window has lapsed, so the next back counts as a first
		// press again; reset drops the earlier toast so the check below sees a new one.
		ShadowToast.reset();
		player.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出播放", ShadowToast.getTextOfLatestToast());
		assertFalse(player.isFinishing());
		// This press comes within 2 s of the previous one, so it closes the screen.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(player.isFinishing());
	}
}

/*
 * Tests NewSPlayer, the screen that plays a video on a TV box. The boxes are named in
 * nordebex.boxes and bound through Boxes.bindService, and each video lasts the 100 s set in
 * nordebex.box.duration. push() starts the screen with the extras the detail page sends. The tests
 * advance the main looper's clock with idle(), so the once-a-second progress polls, seeks and
 * episode changes happen in simulated time. Boxes.box(name) exposes the box's own state, which the
 * assertions compare with what the screen shows.
 */
package cn.nordebex.android.video.newplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.maintab.VideoIntroduction;
import cn.nordebex.android.video.play.SPlayer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.box.Boxes;
import stubs.content.ContentServer;

/** Playing on a stand-in TV box (videos last 100 s), started as the detail page starts it. */
@RunWith(RobolectricTestRunner.class)
public class NewSPlayerTest {
	/**
	 * Episode 2 of 5001, matching playnum 2 in push(); the box must receive exactly this string.
	 */
	private static final String URL = "http://127.0.0.1/media/5001-2.mp4";
	private ContentServer server;
	/**
	 * Static so push() can store the controller; lifecycle calls in the tests act on the screen
	 * pushed last.
	 */
	private static ActivityController<NewSPlayer> pushed;

	@Before
	public void setUp() {
		server = ContentServer.start(ContentServer.DEFAULT_CATALOG);
		System.setProperty("nordebex.boxes", "客厅@127.0.0.1:8001:video;卧室@127.0.0.2:8002:video");
		System.setProperty("nordebex.box.duration", "100");
		Boxes.bindService();
		// Idling runs the work that bindService posted, so the boxes are known before a screen
		// opens.
		idle(0);
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("nordebex.content.base");
		System.clearProperty("nordebex.boxes");
		System.clearProperty("nordebex.box.duration");
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static NewSPlayer push(String ip, int port, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSPlayer.class)
				.putExtra("flag", true).putExtra("IP", ip).putExtra("PORT", port).putExtra("Name", name)
				.putExtra("Title", "都市故事 1").putExtra("position", 0.0F).putExtra("videoUrl", URL)
				.putExtra("videoId", "5001").putExtra("total", 3).putExtra("playnum", 2).putExtra("clicknum", 1);
		pushed = Robolectric.buildActivity(NewSPlayer.class, intent).setup();
		NewSPlayer a = pushed.get();
		idle(0);
		return a;
	}

	private static int icon(NewSPlayer a) {
		// Returns the resource the play or pause icon was created from.
		return shadowOf(a.playPauseButton.getDrawable()).getCreatedFromResId();
	}

	private static ListView devices() {
		// The device list lives in the application's latest popup window, under R.id.servers.
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.servers);
	}

	private static void assertFollows(NewSPlayer a, Boxes.Box box) {
		// Polled each second, each answer read as it comes: at most one second behind the box.
		float shown = a.progressBar.getProgress() / 10F;
		assertTrue(shown + " vs " + box.progress(), shown <= box.progress() && shown >= box.progress() - 1.1F);
		assertEquals(String.format("00:%02d", (int) a.position), a.currentTimeText.getText().toString());
	}

	@Test
	public void playsOnTheBoxAndFollowsIt() {
		NewSPlayer a = push("127.0.0.1", 8001, "客厅");
		Boxes.Box box = Boxes.box("客厅");
		assertTrue(box.isPlaying());
		assertEquals(URL, box.url());
		assertEquals("此影片正在\"客厅\"上播放", a.statusText.getText().toString());
		// 100 s shows as 01:40.
		assertEquals("01:40", a.totalTimeText.getText().toString());

		idle(10000);
		assertFollows(a, box);
		// After 10 s, with the polls lagging, position is at least 8.
		assertTrue(a.position >= 8);

		// Pause and play on.
		a.playPauseButton.performClick();
		idle(0);
		assertEquals("pause", box.state());
		assertEquals(R.drawable.play_video_play, icon(a));
		a.playPauseButton.performClick();
		idle(0);
		assertEquals("play", box.state());
		assertEquals(R.drawable.pause_normal, icon(a));

		// Volume: 50 at first, steps of 15 up to 100, shown in the toast.
		for (int i = 0; i < 4; i++)
			a.findViewById(R.id.volume_up).performClick();
		assertEquals(100, box.volume());
		RatingBar rating = (RatingBar) ShadowToast.getLatestToast().getView().findViewById(R.id.progress_bar);
		assertEquals(20F, rating.getRating(), 0.01F);
		a.findViewById(R.id.volume_down).performClick();
		assertEquals(85, box.volume());

		// Dropping the bar seeks the box there; the bar follows on.
		SeekBar.OnSeekBarChangeListener drag = shadowOf(a.progressBar).getOnSeekBarChangeListener();
		// Start and stop tracking bracket the drag; once tracking stops, the box has been sought
		// to 500 tenths, which is 50 s.
		drag.onStartTrackingTouch(a.progressBar);
		a.progressBar.setProgress(500);
		drag.onStopTrackingTouch(a.progressBar);
		assertEquals(50F, box.progress(), 0.1F);
		// Six seconds later, position is at least 54: 50 plus 6, less the polling lag.
		idle(6000);
		assertFollows(a, box);
		assertTrue(a.position >= 54);

		// The close button stops the box and returns to the details.
		a.findViewById(R.id.close_text).performClick();
		idle(0);
		assertEquals("stop", box.state());
		assertFalse(box.isSubscribed());
		assertTrue(a.isFinishing());
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoIntroduction.class.getName(), back.getComponent().getClassName());
		assertEquals(5001, back.getIntExtra("album_id", 0));
	}

	@Test
	public void anEpisodePlayedToItsEndGoesOnToTheNextOnce() {
		NewSPlayer a = push("127.0.0.1", 8001, "客厅");
		Boxes.Box box = Boxes.box("客厅");
		// After 100 s episode 2 ends and the screen sends episode 3 to the box.
		idle(100000);
		assertTrue(box.url(), box.url().endsWith("/media/5001-3.mp4"));
		// Still on episode 3 a few seconds later: the box plays it and the screen stays.
		idle(5000);
		assertTrue(box.isPlaying());
		assertTrue(box.url(), box.url().endsWith("/media/5001-3.mp4"));
		// playNum stays 3 and the screen stays open, so the end of episode 2 is acted on only
		// once.
		assertEquals(3, a.playNum);
		assertFalse(a.isFinishing());
		assertFollows(a, box);
	}

	@Test
	public void switchesBoxesThenTakesTheVideoBackToThePhone() {
		NewSPlayer a = push("127.0.0.1", 8001, "客厅");
		idle(20000);
		float at = a.position;

		a.findViewById(R.id.info_panel).performClick();
		// Three rows: the phone at 0 and the two boxes; row 2 is the second box.
		assertEquals(3, devices().getCount());
		shadowOf(devices()).performItemClick(2);
		idle(0);
		Boxes.Box first = Boxes.box("客厅"), second = Boxes.box("卧室");
		assertEquals("stop", first.state());
		assertFalse(first.isSubscribed());
		assertTrue(second.isPlaying());
		assertEquals(URL, second.url());
		// The second box starts where the first left off, within 0.1 s.
		assertEquals(at, second.progress(), 0.1F);
		assertEquals("此影片正在\"卧室\"上播放", a.statusText.getText().toString());
		assertFollows(a, second);

		// The first row: the box stops and the phone plays on from the same point.
		idle(5000);
		// info_image opens the same device list as info_panel.
		a.findViewById(R.id.info_image).performClick();
		shadowOf(devices()).performItemClick(0);
		idle(0);
		assertEquals("stop", second.state());
		assertTrue(a.isFinishing());
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(SPlayer.class.getName(), intent.getComponent().getClassName());
		assertEquals(URL, intent.getStringExtra("Url"));
		assertEquals(2, intent.getIntExtra("Index", 0));
		assertEquals(3, intent.getIntExtra("Total", 0));
		// currentPosition is position cut to whole seconds, and position has moved on by at least
		// 3 s while the second box played.
		assertEquals((long) a.position, intent.getLongExtra("currentPosition", -1));
		assertTrue(a.position >= at + 3);
	}

	@Test
	public void aBoxThatIsNotThereShowsTimeoutOrError() {
		NewSPlayer a = push("127.0.0.9", 8009, "书房");
		// An address with no box shows the timeout text after Boxes.TIMEOUT_MS. A known host on a
		// port with no box shows the error text at once. Both cases hide the loading view.
		idle(Boxes.TIMEOUT_MS);
		assertEquals("连接超时", a.statusText.getText().toString());
		assertFalse(a.loadingView.isShowing());

		NewSPlayer b = push("127.0.0.1", 9000, "客厅");
		assertEquals("连接错误", b.statusText.getText().toString());
		assertFalse(b.loadingView.isShowing());
	}

	@Test
	public void backFromTheBackgroundTheCloseButtonOpensTheDetailsOnce() {
		NewSPlayer a = push("127.0.0.1", 8001, "客厅");
		Boxes.Box box = Boxes.box("客厅");
		idle(5000);
		// The user leaves the screen and comes back: it follows the box as before.
		pushed.pause().stop().restart().start().resume();
		idle(3000);
		assertFollows(a, box);
		a.findViewById(R.id.close_text).performClick();
		idle(0);
		assertEquals("stop", box.state());
		// The box's "stop" reaches no receiver left over: the details open once.
		assertEquals(VideoIntroduction.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// A second started activity would mean a receiver from before the restart had also handled
		// stop.
		assertNull(shadowOf(a).getNextStartedActivity());
		// Destroyed, the screen lets go of its devices popup, which listens for the boxes.
		Intent discovery = new Intent("com.AJCDiscovery");
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(discovery).size());
		pushed.destroy();
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(discovery).size());
	}

	@Test
	public void withoutTheEpisodeListTheBoxPlaysTheEpisodeToItsEnd() {
		// With the server stopped, the screen cannot fetch the episode list, so it knows no URL
		// other than its own.
		server.stop();
		NewSPlayer a = push("127.0.0.1", 8001, "客厅");
		Boxes.Box box = Boxes.box("客厅");
		// A tap on episode 3, whose url the content service never gave, leaves episode 2 playing.
		a.findViewById(R.id.play_list).performClick();
		idle(0);
		// The first page of the popup's episode grid; clicking the cell that shows 3 leaves
		// episode 2 playing.
		GridView page = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.episodeScrollLayout)).getChildAt(0);
		shadowOf(page).clickFirstItemContainingText("3");
		idle(3000);
		assertEquals(URL, box.url());
		assertEquals(2, a.playNum);
		assertFollows(a, box);
		// At its end no next episode starts: the box stops and the screen closes.
		idle(100000);
		assertEquals(URL, box.url());
		assertEquals("stop", box.state());
		assertTrue(a.isFinishing());
	}
}

/*
 * Exercises the video detail page VideoIntroduction against a ContentServer started for each test,
 * whose address reaches the app through the nordebex.content.base system property. open() builds
 * the page for an album id, waits for its loading dialog to close and lets queued UI work run. The
 * tests then tap the episode grid, the play button or the chooser, and read the intents recorded
 * on the application. Setting nordebex.boxes and calling Boxes.bindService adds TV boxes, which
 * turn an episode tap into a choice between phone and box.
 */
package cn.nordebex.android.video.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.newplay.NewSPlayer;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.box.Boxes;
import stubs.content.ContentServer;

/** The detail page of a video (5001: channel 5, three episodes) with the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class VideoIntroductionTest {
	private ContentServer server;
	private SysApplication app;
	/**
	 * Kept so a test can destroy the page and check that its receivers are gone.
	 */
	private ActivityController<VideoIntroduction> opened;

	@Before
	public void setUp() {
		server = ContentServer.start(ContentServer.DEFAULT_CATALOG);
		app = (SysApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
		// System properties are global to the JVM, so both are cleared after each test; otherwise
		// a later test would see this test's service address or boxes.
		System.clearProperty("nordebex.content.base");
		System.clearProperty("nordebex.boxes");
	}

	private VideoIntroduction open(int albumId) throws InterruptedException {
		Intent intent = new Intent(app, VideoIntroduction.class).putExtra("album_id", albumId);
		opened = Robolectric.buildActivity(VideoIntroduction.class, intent).setup();
		VideoIntroduction a = opened.get();
		// The data loads off the main thread. waitFor keeps the looper running until the dialog
		// closes, and the extra 100 ms lets posted layout and image work finish.
		HomeTest.waitFor(() -> !a.loadingDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return a;
	}

	private static int background(View view) {
		// Returns the drawable resource the background was created from; this is how the selected,
		// dark and normal cells are told apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private Intent started(Class<?> cls) {
		// Takes the next intent from the application's queue, so each call consumes one start and
		// starts are checked in order.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Checks the extras SPlayer receives. The URL is the content base plus /media/ plus the
	 * episode file, Index is the 1-based episode number, Total is the three episodes of 5001, and
	 * playback starts at 0.
	 */
	private void assertPlaysOnPhone(String episodeUrl, int index) {
		Intent intent = started(SPlayer.class);
		assertEquals(System.getProperty("nordebex.content.base") + "/media/" + episodeUrl, intent.getStringExtra("Url"));
		assertEquals(index, intent.getIntExtra("Index", 0));
		assertEquals(3, intent.getIntExtra("Total", 0));
		assertEquals(5001, intent.getIntExtra("VideoId", 0));
		assertEquals("都市故事 1", intent.getStringExtra("Title"));
		assertEquals(0L, intent.getLongExtra("currentPosition", -1));
	}

	@Test
	public void showsTheVideoAndPlaysTheTappedEpisodeOnThePhone() throws Exception {
		VideoIntroduction a = open(5001);
		assertEquals("都市故事 1", a.titleText.getText().toString());
		Spanned score = (Spanned) a.scoreText.getText();
		assertEquals("9.1", score.toString());
		// Only the first character of 9.1 is enlarged, by 1.5 times: the span ends at index 1.
		RelativeSizeSpan span = score.getSpans(0, 3, RelativeSizeSpan.class)[0];
		assertEquals(1, score.getSpanEnd(span));
		assertEquals(1.5F, span.getSizeChange(), 0);
		assertEquals("林木", a.directorText.getText().toString());
		assertEquals("韩雪, 吴迪", a.actorText.getText().toString());
		assertEquals("都市, 爱情", a.tagsText.getText().toString());
		assertEquals("三个年轻人在大城市打拼的故事。", a.introText.getText().toString());
		// A score of 9.1 shows as 4.55 stars, which is half the score.
		assertEquals(4.55F, a.ratingBar.getRating(), 0.001F);
		assertTrue(((String) a.coverImage.getTag()).endsWith("/img/orange.png"));

		// The grid, one cell per episode.
		assertEquals(View.VISIBLE, a.episodeContainer.getVisibility());
		assertEquals(3, a.episodeGrid.getChildCount());
		// Cells are tagged with their 0-based position, while their text shows the 1-based episode
		// number.
		View second = a.episodeGrid.findViewWithTag(1);
		assertEquals("2", ((TextView) second).getText().toString());

		// No box: the tapped episode plays on the phone, its cell darkened.
		a.episodeGrid.performItemClick(second, 1, 1);
		assertPlaysOnPhone("5001-2.mp4", 2);
		assertEquals(R.drawable.bar_bg_dark, background(second));

		// The play button plays episode 1.
		a.playButton.performClick();
		assertPlaysOnPhone("5001-1.mp4", 1);
		// Playing another episode returns the earlier cell to the normal background, so only the
		// last-played cell is dark.
		assertEquals(R.drawable.serial_list_normal, background(second));
		assertEquals(R.drawable.bar_bg_dark, background(a.episodeGrid.findViewWithTag(0)));

		// A player reports episode 3.
		app.sendBroadcast(new Intent("com.PlayNumChanged").putExtra("playNum", 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.serial_list_normal, background(a.episodeGrid.findViewWithTag(0)));
		assertEquals(R.drawable.serial_list_selected, background(a.episodeGrid.findViewWithTag(2)));

		// Destroyed, the page lets go of its server chooser, which listens for the boxes.
		Intent discovery = new Intent("com.AJCDiscovery");
		// Exactly one receiver for com.AJCDiscovery is registered while the page lives, and
		// destroy removes it.
		assertEquals(1, shadowOf(app).getReceiversForIntent(discovery).size());
		opened.destroy();
		assertEquals(0, shadowOf(app).getReceiversForIntent(discovery).size());
	}

	@Test
	public void withABoxTheChooserPushesOrPlaysOnThePhone() throws Exception {
		// Entries have the form name@ip:port:kind. With one box, the chooser has two rows: the
		// phone at row 0 and the box at row 1.
		System.setProperty("nordebex.boxes", "客厅@127.0.0.1:8001:video");
		Boxes.bindService();
		// Idling runs the work that bindService posted, so the box is known before the page opens.
		shadowOf(Looper.getMainLooper()).idle();
		VideoIntroduction a = open(5001);

		a.episodeGrid.performItemClick(a.episodeGrid.findViewWithTag(2), 2, 2);
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser.isShowing());
		ListView rows = (ListView) chooser.findViewById(R.id.server_lv);
		assertEquals(2, rows.getCount());
		// Row 1 sends the episode tagged 2 to the box. NewSPlayer gets the box's address and name,
		// the URL of episode 3, the id as a string, playnum 3 and clicknum 1.
		shadowOf(rows).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = started(NewSPlayer.class);
		assertTrue(intent.getBooleanExtra("flag", false));
		assertEquals("127.0.0.1", intent.getStringExtra("IP"));
		assertEquals(8001, intent.getIntExtra("PORT", 0));
		assertEquals("客厅", intent.getStringExtra("Name"));
		assertEquals("都市故事 1", intent.getStringExtra("Title"));
		assertEquals(System.getProperty("nordebex.content.base") + "/media/5001-3.mp4", intent.getStringExtra("videoUrl"));
		assertEquals("5001", intent.getStringExtra("videoId"));
		assertEquals(3, intent.getIntExtra("total", 0));
		assertEquals(3, intent.getIntExtra("playnum", 0));
		assertEquals(1, intent.getIntExtra("clicknum", 0));
		assertFalse(chooser.isShowing());

		// The first row plays on the phone.
		a.episodeGrid.performItemClick(a.episodeGrid.findViewWithTag(1), 1, 1);
		// The rows read from the first chooser are clicked again after the new tap; row 0 gives
		// the same phone intent as a page without boxes.
		shadowOf(rows).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertPlaysOnPhone("5001-2.mp4", 2);
	}

	@Test
	public void theOtherButtonReturnsToTheFirstMainTab() throws Exception {
		// On Wi-Fi, where the main screen sets up its tabs.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Besides the type constant, the network's type name is set to WIFI by reflection.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
		((RadioGroup) main.get().findViewById(R.id.group)).getChildAt(1).performClick();
		assertEquals("tab_tag_channel", main.get().getTabHost().getCurrentTabTag());
		// Pausing stands for leaving the main screen, and the queue is cleared so started() reads
		// only the page's intent.
		main.pause();
		shadowOf(app).clearNextStartedActivities();

		VideoIntroduction a = open(5001);
		a.downloadButton.performClick();
		// The download button brings the main activity forward with REORDER_TO_FRONT, finishes the
		// page and unregisters its com.PlayNumChanged receiver.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started(MainTabActivity.class).getFlags());
		assertTrue(a.isFinishing());
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.PlayNumChanged")));
		main.resume();
		// Once resumed, the main screen is back on its first tab.
		assertEquals("tab_tag_recommend", main.get().getTabHost().getCurrentTabTag());
	}

	@Test
	public void aVideoWithoutDescriptionShowsTheFailureText() throws Exception {
		VideoIntroduction a = open(9901);
		// Album 9901 has no description, so opening it shows the failure toast.
		assertEquals("暂无视频信息或网络连接异常，请尝试播放其他视频", ShadowToast.getTextOfLatestToast());
		// Its loader ends rather than wait for data that never comes (else stopped, not to spin
		// through the run).
		a.loadThread.join(5000);
		try {
			assertFalse(a.loadThread.isAlive());
		} finally {
			a.loadThread.stop();
		}
	}
}

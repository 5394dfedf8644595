/*
 * Drives the channel screen NewChannel. A CoverFlow of categories picks a channel whose videos
 * fill channelGrid, and a search panel fills searchList. Both lists show 30 items at a time and
 * load the next page when they come to rest at their end. Loads run off the main thread and report
 * back through the looper, so each step waits with waitFor, which idles the main looper until a
 * condition holds. hold() occupies the ContentServer, which answers one request at a time, to
 * check that a page in flight is not asked for twice and that a tap does not block the main
 * thread.
 */
package cn.nordebex.android.video.newchannel;

import static cn.nordebex.android.video.maintab.HomeTest.idleFor;
import static cn.nordebex.android.video.maintab.HomeTest.waitForPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.maintab.HomeTest;
import cn.nordebex.android.video.maintab.VideoIntroduction;
import cn.nordebex.android.video.play.SPlayer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	private ContentServer server;
	private NewChannel a;

	@Before
	public void setUp() throws Exception {
		server = ContentServer.start(ContentServer.DEFAULT_CATALOG);
		a = Robolectric.buildActivity(NewChannel.class).setup().get();
		// The first channel (4, four videos) loads at start.
		waitFor(() -> a.channelGrid.getAdapter() != null && !a.progressDialog.isShowing());
		assertEquals(4, a.channelGrid.getCount());
	}

	/** Runs the main looper until done, for at most 15 s; a time-out says what the screen showed. */
	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// The message is built only on time-out. It lists both lists' counts, pages and first
		// visible rows, whether the dialog is up, and the latest toast.
		HomeTest.waitFor(done, () -> String.format(
				"grid count %d, page %d, first %d; search count %d, page %d, first %d; %s; toast %s",
				a.channelGrid.getCount(), a.channelPage, a.channelGrid.getFirstVisiblePosition(),
				a.searchList.getCount(), a.searchPage, a.searchList.getFirstVisiblePosition(),
				a.progressDialog != null && a.progressDialog.isShowing() ? "dialog up" : "no dialog",
				ShadowToast.getTextOfLatestToast()));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Intent tap(AbsListView list, int position, Class<?> opens) throws InterruptedException {
		// The view passed is the child at position, so position must be a visible row.
		list.performItemClick(list.getChildAt(position), position, 0);
		return opened(opens);
	}

	private Intent opened(Class<?> opens) throws InterruptedException {
		// Starts follow a background load, so the test waits until one is queued before taking it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(opens.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void icon(View row, int id) throws InterruptedException {
		// Waits until the row's image has replaced default_icon.
		waitForPicture((ImageView) row.findViewById(id), R.drawable.default_icon);
	}

	// Scrolls to the last item and comes to rest there. The shown rows' images are waited for
	// first: one that arrives during the scroll lays the list out again from its selected first
	// row, and it comes to rest short of the end (the rows bound while it moves load after it).
	private static void scrollToEnd(AbsListView list, int iconId) throws InterruptedException {
		for (int i = 0; i < list.getChildCount(); i++)
			icon(list.getChildAt(i), iconId);
		idleFor(100);
		// The 3 s idle lets the smooth scroll finish and the list come to rest, which is when the
		// next page is asked for.
		list.smoothScrollToPosition(list.getCount() - 1);
		idleFor(3000);
	}

	/**
	 * Holds the stand-in service until the socket closes: it answers one request at a time, and
	 * this request's first line never ends.
	 */
	private Socket hold() throws IOException {
		// Connects to the server's own port and sends a request line with no line end, which keeps
		// the server busy on it.
		Socket socket = new Socket("127.0.0.1", URI.create(server.baseUrl()).getPort());
		socket.getOutputStream().write("GET /".getBytes(StandardCharsets.US_ASCII));
		return socket;
	}

	// Comes to rest at the list's end twice while the service is held: its next page comes once.
	private void endTwiceWhileHeld(AbsListView list, int iconId) throws Exception {
		// While the server is held, the first load of the next page cannot finish, so the second
		// rest at the end falls while that load is still waiting.
		Socket held = hold();
		scrollToEnd(list, iconId);
		list.smoothScrollToPosition(0);
		idleFor(3000);
		scrollToEnd(list, iconId);
		held.close();
		// 35 is the 30 first-page rows plus the five on the second page.
		waitFor(() -> list.getCount() == 35);
		// A second load, had one started, appends its copy of the page by now.
		Thread.sleep(500);
		idleFor(100);
		assertEquals(35, list.getCount());
	}

	private void showChannel(int position, int channelType) throws InterruptedException {
		((CoverFlow) a.findViewById(R.id.category_flow)).setSelection(position);
		idleFor(1100);
		waitFor(() -> a.channelType == channelType && !a.progressDialog.isShowing());
	}

	@Test
	public void categoryLoadsItsChannelAPageAtATime() throws Exception {
		// The second category (channel 5, 35 videos) loads one second after it is selected.
		((CoverFlow) a.findViewById(R.id.category_flow)).setSelection(141);
		// At 900 ms the old channel is still shown; the new channel starts loading once a second
		// has passed since the selection.
		idleFor(900);
		assertEquals(4, a.channelType);
		idleFor(200);
		waitFor(() -> a.channelType == 5 && !a.progressDialog.isShowing());
		assertEquals(30, a.channelGrid.getCount());
		View cell = a.channelGrid.getChildAt(0);
		assertEquals("都市故事 1", ((TextView) cell.findViewById(R.id.video_list_title)).getText());
		icon(cell, R.id.video_list_image);

		scrollToEnd(a.channelGrid, R.id.video_list_image);
		waitFor(() -> a.channelGrid.getCount() == 35);
		// channelPage holds the offset of the next request: 0 at first, then 30, then 60 after the
		// second page.
		assertEquals(60, a.channelPage);

		// Back to the first channel and again to this one: its second page comes again at the end.
		showChannel(140, 4);
		showChannel(141, 5);
		// Coming back to channel 5 starts again from its first 30 videos.
		assertEquals(30, a.channelGrid.getCount());
		endTwiceWhileHeld(a.channelGrid, R.id.video_list_image);
		assertEquals(60, a.channelPage);

		// Scrolling back to the top makes cell 0 a visible child for tap.
		a.channelGrid.setSelection(0);
		idleFor(100);
		assertEquals(5001, tap(a.channelGrid, 0, VideoIntroduction.class).getIntExtra("album_id", -1));
	}

	@Test
	public void searchShowsResultsPagesAndOpensOrPlaysThem() throws Exception {
		a.searchToggle.performClick();
		assertEquals(View.VISIBLE, a.searchPanel.getVisibility());
		// The submit button shows only while the input holds text.
		a.searchInput.setText("都");
		assertEquals(View.VISIBLE, a.searchSubmit.getVisibility());
		a.searchInput.setText("");
		assertEquals(View.GONE, a.searchSubmit.getVisibility());
		a.searchInput.setText("都市");
		a.searchSubmit.performClick();
		// A finished search sets showingSearch, hides the grid and shows the list.
		waitFor(() -> a.showingSearch && !a.progressDialog.isShowing());
		assertEquals(View.GONE, a.channelGrid.getVisibility());
		assertEquals(View.VISIBLE, a.searchList.getVisibility());
		assertEquals(30, a.searchList.getCount());
		scrollToEnd(a.searchList, R.id.icon);
		waitFor(() -> a.searchList.getCount() == 35);

		// The same search again: its second page comes again at the end.
		a.searchSubmit.performClick();
		waitFor(() -> a.searchList.getCount() == 30 && !a.progressDialog.isShowing());
		endTwiceWhileHeld(a.searchList, R.id.icon);
		assertEquals(60, a.searchPage);

		// A keyword with a space: 都市故事 1 finds 5001 and 5010 to 5019.
		a.searchInput.setText("都市故事 1");
		a.searchSubmit.performClick();
		waitFor(() -> a.searchList.getCount() == 11 && !a.progressDialog.isShowing());

		// Enter searches too: 龙 finds 4001, 6001 and 9901 (the last has no description).
		a.searchInput.setText("龙");
		// Both the down and the up event of Enter are sent; the check that follows shows they give
		// one search, not two.
		a.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		a.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> a.searchList.getCount() == 3 && !a.progressDialog.isShowing());
		// One press, one search: no search dialog is left showing.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog.isShowing());
		idleFor(100);
		// The description is fetched off the main thread: while the service is held, the tap
		// returns and nothing opens yet.
		Socket held = hold();
		// The tap returns while the description request waits on the held server.
		a.searchList.performItemClick(a.searchList.getChildAt(0), 0, 0);
		assertNull(shadowOf(a).peekNextStartedActivity());
		held.close();
		// Closing the socket frees the server, and the page for 4001, the first result, then
		// opens.
		assertEquals(4001, opened(VideoIntroduction.class).getIntExtra("album_id", -1));
		// Row 2 is 9901, which has no description, so the tap plays it in SPlayer as a single
		// episode from 0.
		Bundle b = tap(a.searchList, 2, SPlayer.class).getExtras();
		assertTrue(b.getString("Url").endsWith("/media/9901-1.mp4"));
		assertEquals(9901, b.getInt("VideoId"));
		assertEquals(1, b.getInt("Index"));
		assertEquals(1, b.getInt("Total"));
		assertEquals("龙影", b.getString("Title"));
		assertEquals(0L, b.getLong("currentPosition"));

		// Nothing found: the toast, and an empty list.
		a.searchInput.setText("无此片");
		a.searchSubmit.performClick();
		waitFor(() -> a.searchList.getCount() == 0 && !a.progressDialog.isShowing());
		// A search with no match shows its toast and empties the list.
		assertEquals("抱歉，暂无相关视频信息，你可以尝试搜索其他视频", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aServiceErrorEndsTheSearchAndTheChannelWithTheirMessage() throws Exception {
		// While HomeTest.failingService runs, the search ends with the poor-connection toast;
		// after the reset, switching the channel shows the same toast.
		HttpServer failing = HomeTest.failingService();
		try {
			a.searchToggle.performClick();
			a.searchInput.setText("都市");
			a.searchSubmit.performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !a.progressDialog.isShowing());
			assertEquals("网络连接状态差", ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			showChannel(141, 5);
			assertEquals("网络连接状态差", ShadowToast.getTextOfLatestToast());
		} finally {
			// Stopped in finally, so the service ends even when an assertion fails.
			failing.stop(0);
		}
	}
}

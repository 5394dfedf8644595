/*
 * Exercises RecommendActivity against the content server and provides waiting helpers that other
 * tests import. waitFor idles the main looper under a real-time bound, waitForPicture tells
 * fetched pictures from placeholders, and failingService points the loaders at a server that
 * answers with status 500. tearDown stops the server, clears the content base property and drains
 * ImageLoader's pool through reflection, so that loads from one test cannot reach the next.
 */
package cn.nordebex.android.video.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.image.ImageLoader;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private ContentServer server;

	@After
	public void tearDown() throws Exception {
		if (server != null)
			server.stop();
		System.clearProperty("nordebex.content.base");
		endImageLoads();
	}

	/**
	 * The gallery's loads wait 1 s each on ImageLoader's shared pool, so many are still queued when
	 * a test ends. Left there, they set their pictures into the tests after it: each one lays out
	 * an old window, and that frame moves the clock 15 ms. Drops the queued loads and waits until
	 * every thread of the pool is past its running one.
	 */
	private static void endImageLoads() throws Exception {
		// The pool is a private static field of ImageLoader, so it is read by reflection with a
		// null receiver.
		Field field = ImageLoader.class.getDeclaredField("executor");
		field.setAccessible(true);
		ThreadPoolExecutor loads = (ThreadPoolExecutor) field.get(null);
		// Queued loads are dropped without running; only the loads already on a thread remain.
		loads.getQueue().clear();
		int threads = loads.getMaximumPoolSize();
		// There is one party per pool thread plus this thread, so the barrier trips only when that
		// many tasks wait at once, which needs every thread to be free of its load.
		CyclicBarrier free = new CyclicBarrier(threads + 1);
		for (int i = 0; i < threads; i++) {
			loads.execute(() -> {
				try {
					free.await();
				} catch (Exception e) {
				}
			});
		}
		// Bounded at 10 s; a TimeoutException then fails tearDown.
		free.await(10, TimeUnit.SECONDS);
	}

	/** Runs the main looper until done, for at most 15 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		waitFor(done, null);
	}

	/** The same; a time-out says what the screen showed then, when seen is given. */
	public static void waitFor(BooleanSupplier done, Supplier<String> seen) throws InterruptedException {
		// The bound uses the wall clock, which is independent of the looper clock that idle() and
		// other threads move.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail(seen == null ? "timed out" : "timed out; saw " + seen.get());
			shadowOf(Looper.getMainLooper()).idle();
			// The 20 ms sleep lets worker threads post their results between drains.
			Thread.sleep(20);
		}
	}

	/**
	 * Waits until the view shows a fetched picture. Its placeholder is a bitmap too, so the
	 * drawable must also not come from the placeholder's resource.
	 */
	public static void waitForPicture(ImageView view, int placeholder) throws InterruptedException {
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& shadowOf(view.getDrawable()).getCreatedFromResId() != placeholder,
				() -> "placeholder still shown for " + view.getTag());
	}

	/** A content service on 127.0.0.1 that answers every call with status 500; the loaders use it. */
	public static HttpServer failingService() throws IOException {
		// Port 0 lets the system pick a free port, which is read back after start to build the
		// property.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			// A length of -1 sends no body, so clients see the 500 status with an empty response.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		// The loaders take their base URL from this property, so it must be set before an activity
		// is built; tearDown clears it.
		System.setProperty("nordebex.content.base", "http://127.0.0.1:" + failing.getAddress().getPort());
		return failing;
	}

	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void touch(View view, int action) {
		// Both the down time and the event time are the looper's uptime, and the point is 10,10 in
		// the view.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private RecommendActivity start() throws InterruptedException {
		server = ContentServer.start(ContentServer.DEFAULT_CATALOG);
		RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		// setup() starts the loading, and the test waits until the adapter exists and the loading
		// dialog has closed.
		waitFor(() -> a.listAdapter != null && !a.loadingDialog.isShowing());
		return a;
	}

	private static int dot(RecommendActivity a, int i) {
		return shadowOf(((ImageView) a.indicatorLayout.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	private static int albumId(RecommendActivity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoIntroduction.class.getName(), intent.getComponent().getClassName());
		// -1 marks a missing extra.
		return intent.getIntExtra("album_id", -1);
	}

	@Test
	public void homeShowsFocusPicturesAndFirstBlockAndLoadsMore() throws Exception {
		RecommendActivity a = start();
		// Three focus pictures: an endless strip on the first, one dot each, the first lit.
		assertEquals(Integer.MAX_VALUE, a.gallery.getAdapter().getCount());
		assertEquals(60, a.gallery.getSelectedItemPosition());
		assertTrue(((String) a.gallery.getSelectedView().findViewById(R.id.test_image).getTag())
				.endsWith("/img/orange_wide.png"));
		assertEquals(3, a.indicatorLayout.getChildCount());
		assertEquals(R.drawable.recommend_slide_dot_on, dot(a, 0));
		assertEquals(R.drawable.recommend_slide_dot_off, dot(a, 1));
		assertEquals(R.drawable.recommend_slide_dot_off, dot(a, 2));

		// The grid: the first kept block (cate 5), its texts and images.
		assertEquals(6, a.gridView.getChildCount());
		View first = a.gridView.getChildAt(0), second = a.gridView.getChildAt(1);
		assertEquals("都市故事 1", text(first, R.id.rec_video_title));
		assertEquals("三个年轻人的都市生活", text(first, R.id.rec_video_content));
		assertEquals("3集全", text(first, R.id.rec_item_content));
		assertEquals("更新至2集", text(second, R.id.rec_item_content));
		final ImageView image = (ImageView) first.findViewById(R.id.rec_item_list_img);
		waitForPicture(image, R.drawable.gallery_photo_1);

		// Taps open the details of the tapped item.
		a.gallery.performItemClick(a.gallery.getSelectedView(), 61, 0);
		assertEquals(4001, albumId(a));
		// Grid position 1 is the second item of block 5, album 5002.
		a.gridView.performItemClick(second, 1, 0);
		assertEquals(5002, albumId(a));

		// A release near the bottom appends the next kept block (cate 4).
		touch(a.scrollView, MotionEvent.ACTION_UP);
		// The append needs only looper time: after 100 ms the grid has grown from 6 to 10 items.
		idleFor(100);
		assertEquals(10, a.gridView.getChildCount());
		assertEquals("青龙传说", text(a.gridView.getChildAt(6), R.id.rec_video_title));
	}

	// Returns the clock's ms when the gallery shows the position.
	private static long selected(RecommendActivity a, int position) throws InterruptedException {
		waitFor(() -> a.gallery.getSelectedItemPosition() == position);
		return SystemClock.uptimeMillis();
	}

	@Test
	public void galleryAdvancesEveryFiveSecondsUnlessHeld() throws Exception {
		RecommendActivity a = start();
		// Gallery reposts itself until its Scroller ends: this thread moves the paused clock on.
		final AtomicBoolean done = new AtomicBoolean();
		Thread frames = new Thread(() -> {
			while (!done.get()) {
				// Steps of 16 ms every 2 ms of real time make the clock run about eight times
				// faster than wall time while the test polls.
				ShadowSystemClock.advanceBy(Duration.ofMillis(16));
				LockSupport.parkNanos(2000000);
			}
		});
		frames.start();
		try {
			long start = SystemClock.uptimeMillis();
			long moved = selected(a, 61) - start;
			// The advance is due 5 s after the start; the 2 s of slack covers the steps taken
			// while waitFor polls.
			assertTrue("after " + moved, moved >= 5000 && moved < 7000);
			assertEquals(R.drawable.recommend_slide_dot_on, dot(a, 1));

			// Held: no move past 5 s; released, it moves 5 s later.
			touch(a.gallery, MotionEvent.ACTION_DOWN);
			long down = SystemClock.uptimeMillis();
			// The gallery is held 7 s, past its 5 s period, and the selection must not change.
			waitFor(() -> SystemClock.uptimeMillis() > down + 7000);
			assertEquals(61, a.gallery.getSelectedItemPosition());
			touch(a.gallery, MotionEvent.ACTION_UP);
			long up = SystemClock.uptimeMillis();
			moved = selected(a, 62) - up;
			assertTrue("after " + moved, moved >= 5000 && moved < 7000);
		} finally {
			done.set(true);
			// Joined so that no thread moves the clock after the test ends.
			frames.join();
		}
	}

	@Test
	public void unreachableServiceClosesDialogAndSaysSo() throws Exception {
		// Opening a socket and then closing it leaves a port nothing listens on, so connections to
		// it are refused.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("nordebex.content.base", "http://127.0.0.1:" + socket.getLocalPort());
		socket.close();
		final RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络连接状态差", ShadowToast.getTextOfLatestToast());
		assertFalse(a.loadingDialog.isShowing());

		// A service that answers with an error status: the same, and the loading thread ends.
		HttpServer failing = failingService();
		// Cleared so the wait below sees only the second activity's toast.
		ShadowToast.reset();
		final RecommendActivity b = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		try {
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("网络连接状态差", ShadowToast.getTextOfLatestToast());
			assertFalse(b.loadingDialog.isShowing());
			// join waits at most 5 s; isAlive then shows whether the thread really ended after the
			// error status.
			b.loadThread.join(5000);
			assertFalse(b.loadThread.isAlive());
		} finally {
			failing.stop(0);
			b.loadThread.stop();
		}
	}
}

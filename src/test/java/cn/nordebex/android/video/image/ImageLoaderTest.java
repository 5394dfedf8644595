/*
 * Runs ImageLoader against a local content server. One test checks that a fetched image lands in
 * the disk cache, named by the URL's hashCode, and that a cached file is served without the
 * network. The other checks that a bitmap reaches a view only while the view's tag still equals
 * the URL, whether the tag changes during a pause or after decoding. tearDown resumes the loader
 * so that a test which paused it does not leave it paused.
 */
package cn.nordebex.android.video.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static cn.nordebex.android.video.maintab.HomeTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private ContentServer server;
	private ImageLoader loader;
	private String url;
	private byte[] red;

	@Before
	public void setUp() throws Exception {
		// These are the bytes the cached copy must equal.
		red = Files.readAllBytes(new File("stubs/content/img/red.png").toPath());
		server = ContentServer.start(ContentServer.DEFAULT_CATALOG);
		url = System.getProperty("nordebex.content.base") + "/img/red.png";
		loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication(), 0L);
	}

	@After
	public void tearDown() {
		loader.resume();
		server.stop();
	}

	private ImageView view(String tag) {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setTag(tag);
		return view;
	}

	@Test
	public void fetchedImageIsCachedAndCachedFileServesWithoutNetwork() throws Exception {
		final ImageView fetched = view(url);
		loader.displayImage(url, fetched);
		waitFor(() -> fetched.getDrawable() instanceof BitmapDrawable);
		// The cache file is named by url.hashCode() in decimal, which may be negative, inside the
		// cache directory on external storage.
		File cached = new File(android.os.Environment.getExternalStorageDirectory() + "/YUEXIANG/cache/",
				String.valueOf(url.hashCode()));
		assertArrayEquals(red, Files.readAllBytes(cached.toPath()));

		// Not served, but in the cache.
		String gone = "http://127.0.0.1:1/img/none.png";
		Files.write(new File(cached.getParentFile(), String.valueOf(gone.hashCode())).toPath(), red);
		final ImageView offline = view(gone);
		loader.displayImage(gone, offline);
		waitFor(() -> offline.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void bitmapIsSetOnlyWhileTheTagIsStillItsUrl() throws Exception {
		// Retagged while the loader is paused: the load is dropped; the other view waits for resume.
		loader.pause();
		ImageView retagged = view(url);
		final ImageView kept = view(url);
		loader.displayImage(url, retagged);
		loader.displayImage(url, kept);
		retagged.setTag("other");
		// The sleep and the drain give any load that slipped past the pause a chance to post its
		// bitmap, so the null check below shows that the pause held.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(kept.getDrawable());
		loader.resume();
		waitFor(() -> kept.getDrawable() instanceof BitmapDrawable);
		assertNull(retagged.getDrawable());

		// Retagged after the bitmap is ready but before it is set on the main thread.
		ImageView late = view(url);
		loader.displayImage(url, late);
		long end = System.currentTimeMillis() + 10000;
		// Polls until the main looper has a task queued, so the tag changes between the post and
		// its run; the 10 s bound stops a missing post from hanging the test.
		while (shadowOf(Looper.getMainLooper()).isIdle()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
		late.setTag("other");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(late.getDrawable());
	}
}

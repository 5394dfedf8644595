/*
 * Drives the settings screen of MyYueActivity under Robolectric: each test builds a fresh activity
 * through start(), clicks one entry and checks the toast, dialog, started intent or files that
 * follow. Some state outlives a single test: ShadowToast's record and static fields on b_2. Counts
 * are therefore compared with a value read just before the click.
 */
package cn.nordebex.android.video.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import cn.nordebex.android.video.R;

import com.umeng.b.f;
import com.umeng.fb.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Runs the whole create, start and resume lifecycle, so views and listeners are in place
	 * before any click.
	 */
	private static MyYueActivity start() {
		return Robolectric.buildActivity(MyYueActivity.class).setup().get();
	}

	@Test
	public void versionAndClearCache() throws Exception {
		MyYueActivity my = start();
		assertEquals("1.0", ((TextView) my.findViewById(R.id.myyue_version)).getText().toString());

		// The cache folder under external storage is built by hand at the path the clear button is
		// expected to act on.
		File cache = new File(Environment.getExternalStorageDirectory(), "YUEXIANG/cache");
		File sub = new File(cache, "sub");
		assertTrue(sub.mkdirs());
		// Two files sit directly in the cache folder and one sits in a subfolder, which tells a
		// flat delete apart from a recursive one.
		File one = new File(cache, "1.jpg"), two = new File(cache, "2.jpg"), inner = new File(sub, "3.jpg");
		assertTrue(one.createNewFile() && two.createNewFile() && inner.createNewFile());
		my.findViewById(R.id.myyue_set_clear_cache).performClick();
		assertFalse(one.exists());
		assertFalse(two.exists());
		// Only top-level files are removed: the file inside sub survives the clear.
		assertTrue(inner.exists());
		assertEquals("本地缓存已清空", ShadowToast.getTextOfLatestToast());

		// Without the cache folder nothing happens.
		assertTrue(inner.delete() && sub.delete() && cache.delete());
		// Reset so the count below reflects only the second click.
		ShadowToast.reset();
		my.findViewById(R.id.myyue_set_clear_cache).performClick();
		// Zero toasts shows that the click does nothing visible once the folder is gone.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void aboutOpensFullWindowAndItsLogoClosesIt() {
		MyYueActivity my = start();
		my.findViewById(R.id.myyue_about).performClick();
		// The activity keeps the about dialog in its dialog field, which the test reads directly.
		AlertDialog dialog = my.dialog;
		assertTrue(dialog.isShowing());
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		// The window takes the animation style and fills the screen in both directions.
		assertEquals(R.style.myDialogStyle, attributes.windowAnimations);
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, attributes.width);
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, attributes.height);
		assertNotNull(dialog.findViewById(R.id.aboutus_url));
		dialog.findViewById(R.id.aboutus_close).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void feedbackUpdateCheckAndShare() {
		MyYueActivity my = start();
		// Read before the click because the counter is static and earlier tests may already have
		// raised it.
		int requests = b_2.requests;
		my.findViewById(R.id.myyue_user_feedback).performClick();
		assertEquals(requests + 1, b_2.requests);
		assertSame(my, b_2.requester);

		// The update service answers after the click returns.
		my.findViewById(R.id.myyue_share).performClick();
		// Nothing shows during the click itself; the answer toast appears only once the main
		// looper runs its queued work.
		assertEquals(0, ShadowToast.shownToastCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

		// The click listener's share entry opens the system chooser with the share text.
		my.itemClickListener.onClick(my.findViewById(R.id.myyue_share));
		Intent chooser = shadowOf(my).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose text must equal the share_content string.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(my.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void updateAnswerCodes() {
		MyYueActivity my = start();
		// Codes 2 and 3 each show their own toast and code 4 shows none, so the count stays at 2
		// after it.
		my.updateListener.a(2, null);
		assertEquals("没有WIFI连接， 只在WIFI下更新", ShadowToast.getTextOfLatestToast());
		my.updateListener.a(3, null);
		assertEquals("更新连接超时", ShadowToast.getTextOfLatestToast());
		my.updateListener.a(4, null);
		assertEquals(2, ShadowToast.shownToastCount());

		// Code 0 with an f value opens an alert dialog whose message is f's second argument, and
		// it adds no toast, so the count is still 2.
		my.updateListener.a(0, new f("1.1", "修复播放问题"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("修复播放问题", shadowOf(dialog).getMessage().toString());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}

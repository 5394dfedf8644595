/*
 * Checks what happens at start-up: the application's server list and cache directory, the guide
 * pager shown only once, the main tab host with its four tabs and buttons, and the network
 * dialogs. The connectivity shadow is set before each MainTabActivity is built, because the
 * activity chooses between building tabs and showing a dialog during setup. Reflection reads state
 * that Robolectric and the framework keep private, such as a tab host's specs and a dialog's
 * listener messages.
 */
package cn.nordebex.android.video.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.newchannel.NewChannel;

import com.zensarix.nordebex.clientservice.AJCService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	// A connected network of the given kind as a device reports it (its type name set), or none.
	private static void network(int type, String name) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = null;
		if (name != null) {
			// The info is connected and available; mTypeName is then written by reflection so
			// getTypeName reports the given name, as on a device.
			info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
					NetworkInfo.State.CONNECTED);
			ReflectionHelpers.setField(info, "mTypeName", name);
		}
		// A null info makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	private static int icon(RadioButton button) {
		// Index 1 is the top drawable, where the tab buttons carry their icons.
		return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
	}

	private static String tabClass(TabHost host, String tag) {
		TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
		// Returns null when no tab has that tag, as when a dialog is shown before any tab is made.
		return spec == null ? null : shadowOf(spec).getContentAsIntent().getComponent().getClassName();
	}

	// The listener behind a message of the dialog (Dialog) or of its buttons (AlertController).
	private static String listenerOf(Object holder, String field) {
		Message message = ReflectionHelpers.getField(holder, field);
		// A dialog keeps each listener as the obj of a Message, so the listener's class name tells
		// which listener is wired.
		return message.obj.getClass().getSimpleName();
	}

	@Test
	public void firstLaunchShowsGuideOnceThenTabs() {
		SysApplication app = (SysApplication) RuntimeEnvironment.getApplication();
		assertEquals(1, app.serverList.size());
		assertTrue(app.serverList.get(0).getName().endsWith("(本机)"));
		// This is the same cache directory that ImageLoaderTest reads cached images from.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "YUEXIANG/cache").isDirectory());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
		assertEquals(5, pager.getAdapter().getCount());
		// Page index i shows drawable page(i+1), and the last page, at index 4, shows none.
		int[] pages = { 1, 2, 3, 0 };
		int[] images = { R.drawable.page2, R.drawable.page3, R.drawable.page4, R.drawable.page1 };
		for (int i = 0; i < pages.length; i++) {
			pager.setCurrentItem(pages[i], false);
			assertEquals(images[i], shadowOf(guide.enterButton.getDrawable()).getCreatedFromResId());
		}
		pager.setCurrentItem(4, false);
		assertNull(guide.enterButton.getDrawable());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back is consumed on the guide: true is returned, yet nothing finishes and nothing
		// starts.
		assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(guide.isFinishing());
		assertNull(shadowOf(guide).getNextStartedActivity());

		View enter = null;
		// The enter control is the pager child that has a click listener, found by scanning the
		// children.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).hasOnClickListeners())
				enter = pager.getChildAt(i);
		enter.performClick();
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// The second launch goes straight to the tabs and finishes, so the guide having been shown
		// is remembered across activities.
		GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void wifiShowsFourTabsSwitchedByTheButtons() {
		// Wi-Fi needs no dialog, so setup builds all four tabs at once.
		network(ConnectivityManager.TYPE_WIFI, "WIFI");
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity main = controller.get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Starting on Wi-Fi also starts the client service.
		assertEquals(AJCService.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
		TabHost host = main.getTabHost();
		assertEquals(RecommendActivity.class.getName(), tabClass(host, "tab_tag_recommend"));
		assertEquals(NewChannel.class.getName(), tabClass(host, "tab_tag_channel"));
		assertEquals(ControlActivity.class.getName(), tabClass(host, "tab_tag_download"));
		assertEquals(MyYueActivity.class.getName(), tabClass(host, "tab_tag_myletv"));

		RadioButton recommend = (RadioButton) main.findViewById(R.id.maintab_recommend);
		RadioButton channel = (RadioButton) main.findViewById(R.id.maintab_channel);
		RadioButton mine = (RadioButton) main.findViewById(R.id.maintab_myletv);
		// These are the text colours the buttons take when checked and when not.
		int clicked = main.getResources().getColor(R.color.bar_text_clicked);
		int normal = main.getResources().getColor(R.color.bar_text_normal);
		// Each click switches the tab and updates the icon and text colour of every button.
		channel.performClick();
		assertEquals("tab_tag_channel", host.getCurrentTabTag());
		assertEquals(R.drawable.maintab_toolbar_channel_pressed, icon(channel));
		assertEquals(clicked, channel.getCurrentTextColor());
		assertEquals(R.drawable.maintab_toolbar_home_normal, icon(recommend));
		assertEquals(normal, recommend.getCurrentTextColor());
		mine.performClick();
		assertEquals("tab_tag_myletv", host.getCurrentTabTag());
		assertEquals(R.drawable.maintab_toolbar_me_pressed, icon(mine));
		assertEquals(R.drawable.maintab_toolbar_channel_normal, icon(channel));
		assertEquals(normal, channel.getCurrentTextColor());

		// Back from the background: still four tabs (Robolectric's TabHost keeps them in a list),
		// the shown one kept.
		controller.pause().resume();
		assertEquals(4, ((List<?>) ReflectionHelpers.getField(shadowOf(host), "tabSpecs")).size());
		assertEquals("tab_tag_myletv", host.getCurrentTabTag());

		// Past the 2 s window even on Robolectric's clock (it starts at 100 ms where a package is
		// instrumented), so one Back only warns and never reaches exitApp.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出播放", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void networkDialogBranches() {
		// A mobile connection shows a dialog first, before any tab exists.
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("非WIFI"));
		assertNull(tabClass(main.getTabHost(), "tab_tag_recommend"));
		// The positive button opens the wireless settings and still leaves no tabs.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		assertNull(tabClass(main.getTabHost(), "tab_tag_recommend"));
		assertEquals("继续", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button goes on over mobile data and builds the tabs.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RecommendActivity.class.getName(), tabClass(main.getTabHost(), "tab_tag_recommend"));
		assertEquals(MyYueActivity.class.getName(), tabClass(main.getTabHost(), "tab_tag_myletv"));

		// No network: "查看" opens the settings; "取消" and cancelling end the app (not clicked:
		// exitApp ends the JVM), so only their wiring is checked.
		network(0, null);
		MainTabActivity offline = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络连接异常，请检查网络连接！", shadowOf(dialog).getMessage().toString());
		// While offline, no tabs are built as long as the dialog shows.
		assertNull(tabClass(offline.getTabHost(), "tab_tag_recommend"));
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// mAlert is the dialog's AlertController, which keeps the button messages; the cancel
		// message sits on the Dialog itself.
		assertEquals("ExitClickListener", listenerOf(ReflectionHelpers.getField(dialog, "mAlert"), "mButtonNegativeMessage"));
		assertEquals("ExitCancelListener", listenerOf(dialog, "mCancelMessage"));
		// Here too the positive button leads to the wireless settings.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
	}
}

package stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.nordebex.android.video.maintab.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.content.ContentServer;

/**
 * Stand-in for a device's launcher: starts the app the way a tap on its icon does (GuideActivity,
 * the manifest's launcher, inside the manifest's SysApplication) under Robolectric, with the
 * stand-in content service and the stand-in TV boxes, on a phone connected to Wi-Fi, and prints
 * the screen it reached: each activity it went through and the texts that the last one shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Settings: -Dnordebex.content.base=URL (an outside content service instead of the stand-in),
 * -Dnordebex.boxes=... (the boxes the stand-in discovery reports), -Dcatalog=FILE (the stand-in's
 * catalog), -Dlaunches=N (start the app N times, as a user would).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		ContentServer server = null;
		if (System.getProperty("nordebex.content.base") == null)
			server = ContentServer.start(System.getProperty("catalog", ContentServer.DEFAULT_CATALOG));
		if (System.getProperty("nordebex.boxes") == null)
			System.setProperty("nordebex.boxes", "客厅@127.0.0.1:8001:video");
		// The phone is on Wi-Fi, named as a device names it.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		try {
			int launches = Integer.getInteger("launches", 1);
			for (int i = 1; i <= launches; i++) {
				System.out.println("== launch " + i);
				Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
				idle();
				Application app = RuntimeEnvironment.getApplication();
				Intent next;
				while ((next = shadowOf(app).getNextStartedActivity()) != null) {
					System.out.println("went through: " + activity.getClass().getName());
					Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class);
					activity = Robolectric.buildActivity(cls, next).setup().get();
					idle();
				}
				print(activity);
			}
		} finally {
			if (server != null)
				server.stop();
		}
	}

	private static void idle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void print(Activity activity) {
		System.out.println("activity: " + activity.getClass().getName());
		if (activity instanceof TabActivity)
			System.out.println("current tab: " + ((TabActivity) activity).getTabHost().getCurrentTabTag());
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("shows:" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}

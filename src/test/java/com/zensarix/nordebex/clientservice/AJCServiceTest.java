/*
 * Drives AJCService through its binder while Boxes announces the boxes listed in the
 * "nordebex.boxes" property. setUp registers one receiver for the discovery, connect and event
 * broadcasts and writes each one down as a string. It then binds the service and idles the looper
 * so the connection delivers the binder before getClient is called. Tests act through the client
 * and its MediaVideo, idle, and compare app.serverList, the binder's values or the recorded
 * strings.
 */
package com.zensarix.nordebex.clientservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.nordebex.android.video.bean.MyBackServerInfo;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.http.SysApplication;

import com.zensarix.nordebex.client.AJClient;
import com.zensarix.nordebex.client.MediaVideo;

import stubs.box.Boxes;

/** The service's handlers as the screens see them: app.serverList and the three broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class AJCServiceTest {
	private SysApplication app;
	private ServiceBinder binder;
	private AJClient client;
	private MediaVideo video;
	/** What arrived, written down as it arrived (the event object is shared between events). */
	private final List<String> received = new ArrayList<String>();

	@Before
	public void setUp() {
		// Two boxes as name@address:port:kind; the property must be set before Boxes.bindService
		// and is cleared in tearDown.
		System.setProperty("nordebex.boxes", "客厅@127.0.0.1:8001:video;卧室@127.0.0.2:8002:video");
		app = (SysApplication) RuntimeEnvironment.getApplication();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.AJCDiscovery");
		filter.addAction("com.AJConnect");
		filter.addAction("com.recvEvent");
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("com.AJCDiscovery")) {
					received.add("found " + intent.getStringExtra("serverName"));
				} else if (intent.getAction().equals("com.AJConnect")) {
					// The code defaults to -1 when absent; only 107 adds progress and duration,
					// giving for example "107 310.0/600.0".
					int code = intent.getIntExtra("actionId", -1);
					received.add(code == 107 ? "107 " + intent.getFloatExtra("progress", -1) + "/"
							+ intent.getFloatExtra("duration", -1) : "" + code);
				} else {
					// Any other action is com.recvEvent; its fields are joined with single spaces,
					// so empty fields leave runs of spaces.
					MyBackServerInfo e = (MyBackServerInfo) intent.getSerializableExtra("backServerInfo");
					received.add(e.getType() + " " + e.getAction() + " " + e.getId() + " " + e.getUrl()
							+ " " + e.getName() + " " + e.getFromIp());
				}
			}
		}, filter);
		Boxes.bindService();
		app.bindService(new Intent(app, AJCService.class), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				binder = (ServiceBinder) service;
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// Runs the pending connection; without it, binder would still be null on the next line.
		idle();
		client = binder.getClient();
		video = client.doMediaVideo();
	}

	@After
	public void tearDown() {
		System.clearProperty("nordebex.boxes");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String last() {
		return received.get(received.size() - 1);
	}

	@Test
	public void discoveryAddsRenamesAndRemovesBoxes() {
		assertEquals(Arrays.asList("found 客厅", "found 卧室"), received);
		// The list holds one entry ahead of the boxes, so two boxes make three entries and the
		// first box sits at index 1.
		assertEquals(3, app.serverList.size());
		MyServerInfo first = app.serverList.get(1);
		assertEquals("127.0.0.1 8001 客厅", first.getIP() + " " + first.getPort() + " " + first.getName());

		// the same address under another name and port: the entry changes, none is added
		Boxes.add("书房@127.0.0.1:8003:video");
		idle();
		assertEquals(3, app.serverList.size());
		// first is the same object as before, so the entry was changed in place, not replaced.
		assertEquals("127.0.0.1 8003 书房", first.getIP() + " " + first.getPort() + " " + first.getName());
		assertEquals("found 书房", last());

		Boxes.lose("卧室");
		idle();
		assertEquals(2, app.serverList.size());
		assertEquals("书房", app.serverList.get(1).getName());
		// Losing a box removes its entry and is announced with the same discovery broadcast under
		// its name.
		assertEquals("found 卧室", last());
	}

	@Test
	public void subscriptionOutcomesBroadcastTheirCodes() {
		received.clear();
		client.subscribeEvent("127.0.0.1", 8001);
		idle();
		// 104 marks a successful subscription; "video init" with four trailing spaces means id,
		// url, name and address arrived as empty strings.
		assertEquals(Arrays.asList("104", "video init    "), received);
		client.unsubscribeEvent();
		idle();
		assertEquals("105", last());

		client.subscribeEvent("127.0.0.2", 9999);
		idle();
		// A known address with a port that no box uses gives 103.
		assertEquals("103", last());

		received.clear();
		client.subscribeEvent("127.0.0.9", 8001);
		idle();
		// An unknown address gives nothing at first, and 102 only after 3 s of looper time.
		assertEquals(0, received.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(Arrays.asList("102"), received);
	}

	@Test
	public void boxEventsCarryTheVideoAndThePhonesAddress() {
		client.subscribeEvent("127.0.0.1", 8001);
		idle();
		received.clear();
		video.playVideo("http://127.0.0.1/v.mp4", "42", "片名", 0.5f);
		video.setPlayVideoRate("42", 0f);
		video.stopPlayVideo("42");
		idle();
		// Each event names the video and ends with the phone's address as fromIp.
		String tail = " 42 http://127.0.0.1/v.mp4 片名 " + Boxes.phoneIp();
		// A rate of 0 reaches the box as a pause.
		assertEquals(Arrays.asList("video play" + tail, "video pause" + tail, "video stop" + tail), received);
	}

	@Test
	public void volumeProgressAndInfoReachTheBinderAndBroadcasts() {
		client.subscribeEvent("127.0.0.1", 8001);
		client.setVolume(65);
		idle();
		// 106 acknowledges the volume, which the binder then reports as 65.
		assertEquals("106", last());
		assertEquals(65, binder.getVolume());

		video.playVideo("http://127.0.0.1/v.mp4", "42", "片名", 0.5f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		video.getPlayVideoProgress("42");
		idle();
		// Playing from 0.5 of a 600 s video starts at 300 s; after 10 s of looper time the
		// progress is 310.
		assertEquals(310f, binder.getProgress(), 0.01f);
		video.getPlayVideoInfo();
		idle();
		assertEquals("107 310.0/600.0", last());
	}
}

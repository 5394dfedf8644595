/*
 * Stand-in for the TV boxes on the network and, with ShadowAJClient and ShadowMediaVideo, for the
 * boxes' native client library (com.zensarix.nordebex.client: AJClient and MediaVideo declare
 * native methods, AJCService loads four native libraries; none can be had here). Under
 * Robolectric the two shadows answer those natives (robolectric.properties: instrumentedPackages,
 * shadows) and this class plays the boxes. Nothing listens on a socket: the network is this class.
 *
 * Settings (system properties, read when a test first touches the boxes or the library):
 *   nordebex.boxes          name@ip:port:type;...  e.g. 客厅@127.0.0.1:8001:video;卧室@127.0.0.2:8002:video
 *                           type: a number, or video=1, audio=2, photo=3 (nothing in the app reads it).
 *                           DiscoveryHandler tells boxes apart by IP only: give each box its own
 *                           loopback address (127.0.0.x).
 *   nordebex.box.duration   seconds every video lasts on a box (default 600).
 *
 * What the library answers. Every callback but getPlayVideoProgress's is posted to the main
 * looper in call order, as the library's own thread would hand it on, one per looper turn after
 * the broadcasts of the one before; the handlers then broadcast (posted again). Deliver all with
 * shadowOf(Looper.getMainLooper()).idle(), or idleFor(...) for timed ones.
 *   startDiscoriverService    onServiceFound(name, ip, port, type) for each box present
 *   subscribeEvent(ip, port)  (the callers pass a box's IP and port)
 *                             a box at that IP and port: didSubscribeEvent, then the box's state as
 *                               a recvEvent (action "init" if it never played, else type kind()
 *                               with "play" / "pause" / "stop" and its last video or photo);
 *                             a box at that IP, other port (refused), or a null IP: didErrorNet;
 *                             no box at that IP (never listed, or lost): didTimeout, TIMEOUT_MS
 *                               (3 s) of looper time later: idleFor(Duration.ofSeconds(3)).
 *                             A new subscribeEvent replaces the client's subscription.
 *   unsubscribeEvent          didUnsubscribeEvent, if the client was subscribed.
 *   The MediaVideo calls and setVolume/getVolume act on the box the client is subscribed to (the
 *   callers pass the video id as dstName: it is not used); unsubscribed they return -1 and answer
 *   nothing.
 *   playVideo(url, id, title, p)  plays from the fraction p of the video: event "play"
 *   setPlayVideoRate(_, r)        r == 0 pauses (event "pause"), else plays on (event "play");
 *                                 nothing loaded (init or stopped): -1, no event
 *   setPlayVideoProgress(_, s)    seeks to s seconds (within 0..duration): event with the current
 *                                 action ("play" or "pause"); nothing loaded: -1
 *   stopPlayVideo(_)              stops, progress back to 0: event "stop"; nothing loaded: -1
 *   getPlayVideoProgress(_)       handleGetPlayVideoProgressResult(0, 0, duration, progress),
 *                                 called before it returns (the callers read the value next)
 *   getPlayVideoInfo()            handleGetVideoInfoResult(0, duration, progress)
 *   setVolume(v) / getVolume()    handleGetVolumeResult(0, 0, volume); volume 0..100, starts at 50
 *   Seconds throughout; duration is 0 until the box has played something. Events are
 *   recvEvent(type, action, id, url, title, fromIp) to every client subscribed to the box; fromIp
 *   is the address of the phone that sent the video: for this phone's calls, phoneIp(), this
 *   machine's first non-loopback IPv4 address, found as SysApplication.getIpAddress finds it.
 *   While playing, progress follows SystemClock.uptimeMillis() (Robolectric's clock: idleFor moves
 *   it); at the end of the video the box stops by itself (event "stop").
 *
 * For tests (all static, in stubs.box.Boxes):
 *   bindService()        creates AJCService (as Android does on the first bind) and makes every
 *                        later bindService for AJCService connect to its binder; returns the
 *                        service (the same one if called again). Call it before starting a screen
 *                        that binds the service.
 *   reset()              forgets all boxes, clients, subscriptions and the service; the settings
 *                        are read again. It happens by itself when a new test's application
 *                        appears, so a test need not call it.
 *   box(name)            the Box of that name, or null.
 *   add(spec)            a box ("name@ip:port:type") comes onto the network: onServiceFound to
 *                        every client that discovers. An IP already known renames that box.
 *   lose(name)           the box leaves the network: onServiceLost; subscriptions to it end
 *                        silently, later ones time out.
 *   phoneIp()            the phone's address as the boxes see it (fromIp of its events).
 *   Box: name() ip() port() type() url() id() title() state() ("init" "play" "pause" "stop")
 *        isPlaying() progress() duration() volume() fromIp() isSubscribed()
 *        kind() ("video", or "photo" while it shows one)
 *        play(url, id, title, seconds, fromIp)  the box plays a video another sender sent: "play"
 *        photo(url, title, fromIp)              the box shows a photo another sender sent: event
 *                                               type "photo", action "play"; reported so on
 *                                               subscription; video calls answer -1 meanwhile
 *        pause() resume() stop()                the box's own remote: "pause" / "play" / "stop"
 *        send(type, action)                     an event of its own with its current video, e.g.
 *                                               send("photo", "play")
 */
package stubs.box;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zensarix.nordebex.client.MediaVideo;
import com.zensarix.nordebex.clientservice.AJCService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Boxes
{
	public static final long TIMEOUT_MS = 3000;

	private static Application application;
	private static Handler main;
	private static List<Box> boxes;
	private static List<ShadowAJClient> clients;
	private static Map<MediaVideo, ShadowAJClient> videoOwners;
	private static AJCService service;
	private static ArrayDeque<Runnable> pending;
	private static boolean pumping;
	private static float duration;

	private Boxes()
	{
	}

	/** Builds the world from the settings on first use in a test, and again for a new test. */
	private static void world()
	{
		Application app = RuntimeEnvironment.getApplication();
		if (boxes != null && app == application)
			return;
		application = app;
		main = new Handler(Looper.getMainLooper());
		boxes = new ArrayList<Box>();
		clients = new ArrayList<ShadowAJClient>();
		videoOwners = new IdentityHashMap<MediaVideo, ShadowAJClient>();
		service = null;
		pending = new ArrayDeque<Runnable>();
		pumping = false;
		duration = Float.parseFloat(System.getProperty("nordebex.box.duration", "600"));
		String list = System.getProperty("nordebex.boxes", "");
		for (String spec : list.split(";"))
		{
			if (spec.trim().length() > 0)
				boxes.add(parse(spec.trim()));
		}
	}

	private static Box parse(String spec)
	{
		int at = spec.lastIndexOf('@');
		String[] parts = spec.substring(at + 1).split(":");
		String word = parts.length > 2 ? parts[2] : "video";
		int type;
		if (word.matches("\\d+"))
			type = Integer.parseInt(word);
		else
			type = word.equals("video") ? 1 : word.equals("audio") ? 2 : word.equals("photo") ? 3 : 0;
		return new Box(spec.substring(0, at), parts[0], Integer.parseInt(parts[1]), type);
	}

	public static synchronized AJCService bindService()
	{
		world();
		if (service == null)
		{
			service = Robolectric.setupService(AJCService.class);
			Intent intent = new Intent(application, AJCService.class);
			Shadows.shadowOf(application).setComponentNameAndServiceForBindService(
					new ComponentName(application, AJCService.class), service.onBind(intent));
		}
		return service;
	}

	public static synchronized void reset()
	{
		boxes = null;
		world();
	}

	public static synchronized Box box(String name)
	{
		world();
		for (Box box : boxes)
		{
			if (box.name.equals(name))
				return box;
		}
		return null;
	}

	public static synchronized Box add(String spec)
	{
		world();
		Box found = parse(spec);
		Box box = at(found.ip);
		if (box == null)
		{
			box = found;
			boxes.add(box);
		}
		else
		{
			box.name = found.name;
			box.port = found.port;
			box.type = found.type;
		}
		for (ShadowAJClient client : clients)
		{
			if (client.discovering)
				client.found(box);
		}
		return box;
	}

	public static synchronized void lose(String name)
	{
		Box box = box(name);
		if (box == null)
			return;
		boxes.remove(box);
		box.stopClock();
		for (ShadowAJClient client : clients)
		{
			if (client.subscribed == box)
				client.subscribed = null;
			if (client.discovering)
				client.lost(box);
		}
	}

	/** This machine's first non-loopback IPv4 address, as the phone knows its own. */
	public static String phoneIp()
	{
		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements())
			{
				Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses();
				while (addresses.hasMoreElements())
				{
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
						return address.getHostAddress();
				}
			}
		} catch (Exception e)
		{
		}
		return null;
	}

	// ---- for the shadows ----

	static synchronized void register(ShadowAJClient client, MediaVideo video)
	{
		world();
		clients.add(client);
		videoOwners.put(video, client);
	}

	static synchronized ShadowAJClient owner(MediaVideo video)
	{
		world();
		return videoOwners.get(video);
	}

	static synchronized List<Box> present()
	{
		world();
		return new ArrayList<Box>(boxes);
	}

	static synchronized Box at(String ip)
	{
		world();
		for (Box box : boxes)
		{
			if (box.ip.equals(ip))
				return box;
		}
		return null;
	}

	/**
	 * Hands a callback on to the main looper, after delayMs of looper time. Callbacks run one per
	 * looper turn, each after what the one before posted: on a device each broadcast's extras are
	 * copied when sent, but under Robolectric they are not, and ClientEventHandler sends one event
	 * object that each recvEvent overwrites.
	 */
	static void post(final Runnable r, long delayMs)
	{
		world();
		if (delayMs > 0)
		{
			main.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					post(r, 0);
				}
			}, delayMs);
			return;
		}
		synchronized (Boxes.class)
		{
			pending.add(r);
			if (!pumping)
			{
				pumping = true;
				main.post(PUMP);
			}
		}
	}

	private static final Runnable PUMP = new Runnable()
	{
		@Override
		public void run()
		{
			Runnable r;
			synchronized (Boxes.class)
			{
				r = pending.poll();
				if (r == null)
				{
					pumping = false;
					return;
				}
			}
			r.run();
			main.post(PUMP);
		}
	};

	static float videoDuration()
	{
		world();
		return duration;
	}

	/** One box on the network and what it plays. */
	public static final class Box
	{
		String name;
		final String ip;
		int port;
		int type;
		String url = "";
		String id = "";
		String title = "";
		String fromIp = "";
		String state = "init";
		String kind = "video";
		float length;
		float position; // seconds, at startedAt while playing
		long startedAt;
		int volume = 50;
		private final Runnable end = new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (Boxes.class)
				{
					if (state.equals("play") && progress() >= length)
						change("stop", 0);
				}
			}
		};

		Box(String name, String ip, int port, int type)
		{
			this.name = name;
			this.ip = ip;
			this.port = port;
			this.type = type;
		}

		public String name() { return name; }
		public String ip() { return ip; }
		public int port() { return port; }
		public int type() { return type; }
		public String url() { return url; }
		public String id() { return id; }
		public String title() { return title; }
		public String fromIp() { return fromIp; }
		public String kind() { return kind; }
		public float duration() { return length; }
		public int volume() { return volume; }

		/** "init", "play", "pause" or "stop". */
		public String state()
		{
			return state;
		}

		public boolean isPlaying()
		{
			return state.equals("play");
		}

		/** Seconds into the video. */
		public float progress()
		{
			synchronized (Boxes.class)
			{
				if (!state.equals("play"))
					return position;
				return Math.min(length, position + (SystemClock.uptimeMillis() - startedAt) / 1000f);
			}
		}

		public boolean isSubscribed()
		{
			synchronized (Boxes.class)
			{
				for (ShadowAJClient client : clients)
				{
					if (client.subscribed == this)
						return true;
				}
				return false;
			}
		}

		public void play(String url, String id, String title, float seconds, String fromIp)
		{
			synchronized (Boxes.class)
			{
				this.url = url;
				this.id = id;
				this.title = title;
				this.fromIp = fromIp;
				kind = "video";
				length = videoDuration();
				change("play", seconds);
			}
		}

		public void photo(String url, String title, String fromIp)
		{
			synchronized (Boxes.class)
			{
				this.url = url;
				this.id = "";
				this.title = title;
				this.fromIp = fromIp;
				kind = "photo";
				length = 0;
				change("play", 0);
			}
		}

		/** Whether a video is loaded, playing or paused: what the video calls act on. */
		boolean hasVideo()
		{
			return kind.equals("video") && (state.equals("play") || state.equals("pause"));
		}

		public void pause()
		{
			synchronized (Boxes.class)
			{
				if (hasVideo() && state.equals("play"))
					change("pause", progress());
			}
		}

		public void resume()
		{
			synchronized (Boxes.class)
			{
				if (hasVideo() && state.equals("pause"))
					change("play", position);
			}
		}

		public void stop()
		{
			synchronized (Boxes.class)
			{
				if (state.equals("play") || state.equals("pause"))
					change("stop", 0);
			}
		}

		public void send(String type, String action)
		{
			synchronized (Boxes.class)
			{
				for (ShadowAJClient client : clients)
				{
					if (client.subscribed == this)
						client.event(type, action, id, url, title, fromIp);
				}
			}
		}

		/** The box's state, as sent on subscription. */
		void report(ShadowAJClient client)
		{
			if (state.equals("init"))
				client.event(typeWord(), "init", "", "", "", "");
			else
				client.event(kind, state, id, url, title, fromIp);
		}

		/** Moves to state at seconds, keeps the end-of-video timer, and tells the subscribers. */
		void change(String newState, float seconds)
		{
			stopClock();
			state = newState;
			position = Math.max(0, Math.min(length, seconds));
			startedAt = SystemClock.uptimeMillis();
			if (state.equals("play") && kind.equals("video"))
				main.postDelayed(end, (long) ((length - position) * 1000));
			send(kind, state);
		}

		void stopClock()
		{
			if (main != null)
				main.removeCallbacks(end);
		}

		private String typeWord()
		{
			return type == 2 ? "audio" : type == 3 ? "photo" : "video";
		}
	}
}

/*
 * Stand-in for the native half of the TV box client library's AJClient (see Boxes for what it
 * answers and how tests steer the boxes). Each client keeps its listeners, whether it discovers,
 * and the box it is subscribed to; the callbacks reach the listeners on the main looper.
 */
package stubs.box;

import com.zensarix.nordebex.client.AJClient;
import com.zensarix.nordebex.client.MediaVideo;
import com.zensarix.nordebex.clientlistener.AirClientEventListener;
import com.zensarix.nordebex.clientlistener.AirMediaClientListener;
import com.zensarix.nordebex.clientlistener.ConnectServerListener;
import com.zensarix.nordebex.clientlistener.NordeBexNsdDiscoveryListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Answers AJClient's native calls from the boxes that Boxes holds. native_setup registers the
 * client with the MediaVideo read from its m_MediaVideo field, which is how ShadowMediaVideo
 * reaches the box subscribed here. Every listener callback goes through Boxes.post instead of
 * running inside the call. Starting discovery replays each box present through found, and
 * setVolume clamps to 0..100 and then answers through getVolume.
 */
@Implements(AJClient.class)
public class ShadowAJClient
{
	@RealObject
	private AJClient realClient;

	private AirClientEventListener eventListener;
	private NordeBexNsdDiscoveryListener discoveryListener;
	AirMediaClientListener mediaListener;
	private int status;
	boolean discovering;
	Boxes.Box subscribed;

	@Implementation
	protected static void native_init()
	{
	}

	@Implementation
	protected void native_setup()
	{
		Boxes.register(this, (MediaVideo) ReflectionHelpers.getField(realClient, "m_MediaVideo"));
	}

	@Implementation
	protected void native_finalize()
	{
	}

	@Implementation
	protected void setEventListener(AirClientEventListener listener)
	{
		eventListener = listener;
	}

	@Implementation
	protected void setDiscoveryListener(NordeBexNsdDiscoveryListener listener)
	{
		discoveryListener = listener;
	}

	@Implementation
	protected void setMediaClientListener(AirMediaClientListener listener)
	{
		mediaListener = listener;
	}

	@Implementation
	protected void setConnectServerListener(ConnectServerListener listener)
	{
	}

	@Implementation
	protected void setStatus(int status)
	{
		this.status = status;
	}

	@Implementation
	protected int status()
	{
		return status;
	}

	@Implementation
	protected boolean startMeidaService()
	{
		return true;
	}

	@Implementation
	protected boolean stopMeidaService()
	{
		return true;
	}

	@Implementation
	protected boolean startDiscoriverService()
	{
		synchronized (Boxes.class)
		{
			discovering = true;
			for (Boxes.Box box : Boxes.present())
				found(box);
		}
		return true;
	}

	@Implementation
	protected boolean stopDiscoriverService()
	{
		discovering = false;
		return true;
	}

	@Implementation
	protected boolean startFileService()
	{
		return true;
	}

	@Implementation
	protected boolean stopFileService()
	{
		return true;
	}

	@Implementation
	protected int send(String dstName, String data, int length)
	{
		return Boxes.at(dstName) == null ? -1 : length;
	}

	@Implementation
	protected boolean subscribeEvent(String ip, int port)
	{
		synchronized (Boxes.class)
		{
			final Boxes.Box box = ip == null ? null : Boxes.at(ip);
			subscribed = null;
			if (ip == null || (box != null && box.port != port))
			{
				post(new Runnable()
				{
					@Override
					public void run()
					{
						if (eventListener != null)
							eventListener.didErrorNet();
					}
				}, 0);
			}
			else if (box == null)
			{
				post(new Runnable()
				{
					@Override
					public void run()
					{
						if (eventListener != null)
							eventListener.didTimeout();
					}
				}, Boxes.TIMEOUT_MS);
			}
			else
			{
				subscribed = box;
				post(new Runnable()
				{
					@Override
					public void run()
					{
						if (eventListener != null)
							eventListener.didSubscribeEvent();
					}
				}, 0);
				box.report(this);
			}
			return true;
		}
	}

	@Implementation
	protected boolean unsubscribeEvent()
	{
		synchronized (Boxes.class)
		{
			if (subscribed == null)
				return false;
			subscribed = null;
			post(new Runnable()
			{
				@Override
				public void run()
				{
					if (eventListener != null)
						eventListener.didUnsubscribeEvent();
				}
			}, 0);
			return true;
		}
	}

	@Implementation
	protected int setVolume(int volume)
	{
		synchronized (Boxes.class)
		{
			if (subscribed == null)
				return -1;
			subscribed.volume = Math.max(0, Math.min(100, volume));
			return getVolume();
		}
	}

	@Implementation
	protected int getVolume()
	{
		synchronized (Boxes.class)
		{
			if (subscribed == null)
				return -1;
			final int volume = subscribed.volume;
			post(new Runnable()
			{
				@Override
				public void run()
				{
					if (mediaListener != null)
						mediaListener.handleGetVolumeResult(0, 0, volume);
				}
			}, 0);
			return volume;
		}
	}

	// ---- called by Boxes and ShadowMediaVideo ----

	void found(final Boxes.Box box)
	{
		final String name = box.name;
		post(new Runnable()
		{
			@Override
			public void run()
			{
				if (discoveryListener != null)
					discoveryListener.onServiceFound(name, box.ip, box.port, box.type);
			}
		}, 0);
	}

	void lost(final Boxes.Box box)
	{
		post(new Runnable()
		{
			@Override
			public void run()
			{
				if (discoveryListener != null)
					discoveryListener.onServiceLost(box.name, box.ip, box.port, box.type);
			}
		}, 0);
	}

	void event(final String type, final String action, final String id, final String url,
			final String name, final String fromIp)
	{
		post(new Runnable()
		{
			@Override
			public void run()
			{
				if (eventListener != null)
					eventListener.recvEvent(type, action, id, url, name, fromIp);
			}
		}, 0);
	}

	static void post(Runnable r, long delayMs)
	{
		Boxes.post(r, delayMs);
	}
}

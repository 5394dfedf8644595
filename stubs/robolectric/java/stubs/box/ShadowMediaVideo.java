/*
 * Stand-in for the native half of the TV box client library's MediaVideo (see Boxes for what it
 * answers). Each call acts on the box that the owning AJClient is subscribed to; dstName is not
 * used, since the callers pass the video's id there.
 */
package stubs.box;

import com.zensarix.nordebex.client.MediaVideo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MediaVideo.class)
public class ShadowMediaVideo
{
	@RealObject
	private MediaVideo realVideo;

	/** The box the owning client is subscribed to, or null. */
	private Boxes.Box box()
	{
		ShadowAJClient client = Boxes.owner(realVideo);
		return client == null ? null : client.subscribed;
	}

	@Implementation
	protected int getPlayVideoInfo()
	{
		synchronized (Boxes.class)
		{
			Boxes.Box box = box();
			if (box == null)
				return -1;
			final ShadowAJClient client = Boxes.owner(realVideo);
			final float duration = box.duration();
			final float progress = box.progress();
			ShadowAJClient.post(new Runnable()
			{
				@Override
				public void run()
				{
					if (client.mediaListener != null)
						client.mediaListener.handleGetVideoInfoResult(0, duration, progress);
				}
			}, 0);
			return 0;
		}
	}

	@Implementation
	protected int getPlayVideoProgress(String dstName)
	{
		synchronized (Boxes.class)
		{
			Boxes.Box box = box();
			if (box == null)
				return -1;
			// Answered within the call: the callers read the stored value in the next line.
			ShadowAJClient client = Boxes.owner(realVideo);
			if (client.mediaListener != null)
				client.mediaListener.handleGetPlayVideoProgressResult(0, 0, box.duration(), box.progress());
			return 0;
		}
	}

	@Implementation
	protected int playVideo(String dstName, String videoID, String callBackPage, float videoProgress)
	{
		synchronized (Boxes.class)
		{
			Boxes.Box box = box();
			if (box == null)
				return -1;
			box.play(dstName, videoID, callBackPage, videoProgress * Boxes.videoDuration(), Boxes.phoneIp());
			return 0;
		}
	}

	@Implementation
	protected int setPlayVideoProgress(String dstName, float progress)
	{
		synchronized (Boxes.class)
		{
			Boxes.Box box = box();
			if (box == null || !box.hasVideo())
				return -1;
			box.change(box.state, progress);
			return 0;
		}
	}

	@Implementation
	protected int setPlayVideoRate(String dstName, float rate)
	{
		synchronized (Boxes.class)
		{
			Boxes.Box box = box();
			if (box == null || !box.hasVideo())
				return -1;
			box.change(rate == 0 ? "pause" : "play", box.progress());
			return 0;
		}
	}

	@Implementation
	protected int stopPlayVideo(String dstName)
	{
		synchronized (Boxes.class)
		{
			Boxes.Box box = box();
			if (box == null || !box.hasVideo())
				return -1;
			box.change("stop", 0);
			return 0;
		}
	}
}

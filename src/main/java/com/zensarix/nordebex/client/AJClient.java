/*
 * Wraps a native client. The constructor calls native_setup and finalization calls
 * native_finalize. Listener registration, status, the media, discovery and file services, sending,
 * event subscription and volume are all native methods. Photo, video and audio operations go
 * through three helper objects, created with each client and returned by the doMedia accessors.
 */
package com.zensarix.nordebex.client;

import com.zensarix.nordebex.clientlistener.AirClientEventListener;
import com.zensarix.nordebex.clientlistener.NordeBexNsdDiscoveryListener;
import com.zensarix.nordebex.clientlistener.AirMediaClientListener;
import com.zensarix.nordebex.clientlistener.ConnectServerListener;

public class AJClient
{
	public AJClient() 
	{
		native_setup();
	}
	/**
	 * Native cleanup runs only when the garbage collector finalizes this object, so its timing is
	 * not predictable.
	 */
	@Override
	protected void finalize()
	{
		native_finalize();
	}
	public native void setEventListener(AirClientEventListener listener);
	public native void setDiscoveryListener(NordeBexNsdDiscoveryListener listener);
	public native void setMediaClientListener(AirMediaClientListener listener);
	public native void setConnectServerListener(ConnectServerListener listener);
    public native void setStatus(int status);
    public native int  status();   
    public native boolean startMeidaService();
    public native boolean stopMeidaService();
    public native boolean startDiscoriverService();
    public native boolean stopDiscoriverService();
    public native boolean startFileService();
    public native boolean stopFileService();
    public native int  send(String dstName,String data,int length) ;
    public native boolean subscribeEvent(String ip,int port);
    public native boolean unsubscribeEvent();
    public native int setVolume(int volume);
    public native int getVolume();
	
	public MediaPhoto doMediaPhoto()
	{
		return m_MediaPhoto;
	}
	public MediaVideo doMediaVideo()
	{
		return m_MediaVideo;
	}
	public MediaAudio doMediaAudio()
	{
		return m_MediaAudio;
	}
	/**
	 * These are created once per client, and each accessor returns the same instance on every call
	 * rather than a new object.
	 */
	private MediaPhoto m_MediaPhoto = new MediaPhoto();
	private MediaVideo m_MediaVideo = new MediaVideo();
	private MediaAudio m_MediaAudio = new MediaAudio();
	
	/**
	 * Unlike native_setup, this is static and public, so it can be called before any client
	 * instance exists.
	 */
	public static final native void native_init();	
	private final native void native_setup();
	private final native void native_finalize();
}

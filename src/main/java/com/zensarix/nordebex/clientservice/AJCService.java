/*
 * Android service that loads the native libraries, builds one AJClient, attaches the discovery,
 * media and event handlers, and starts the discovery, media and file services. ServiceBinder gives
 * bound clients the AJClient and media state, and onDestroy stops the three services.
 */
package com.zensarix.nordebex.clientservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zensarix.nordebex.client.AJClient;

public class AJCService extends Service {
	private ServiceBinder binder = new ServiceBinder(this);
	/**
	 * Package-private so ServiceBinder can read these fields directly.
	 */
	AJClient client;
	MediaClientHandler mediaHandler;
	private DiscoveryHandler discoveryHandler;
    private ClientEventHandler eventHandler;
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("NordeBex Client", "Loadlib start");
		// If a library is missing, loadLibrary throws UnsatisfiedLinkError and onCreate stops
		// before the client exists.
		System.loadLibrary("nordebex");
		System.loadLibrary("airstream");
		System.loadLibrary("dns_sd");
		System.loadLibrary("NordeBexClient");
		Log.e("NordeBex Client", "Loadlib end");

		client = new AJClient();
		Log.e("NordeBex Client", "Loadlib end Test1");
		discoveryHandler = new DiscoveryHandler(this);
		mediaHandler = new MediaClientHandler(this);
		eventHandler = new ClientEventHandler(this);
		Log.e("NordeBex Client", "Loadlib endTest2");
		client.setDiscoveryListener(discoveryHandler);
		client.setMediaClientListener(mediaHandler);
		client.setEventListener(eventHandler);
		Log.e("NordeBex Client", "Loadlib endTest3");
		client.startDiscoriverService();
		client.startMeidaService();
        client.startFileService();
		Log.e("NordeBex Client", "Loadlib endTest4");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Keeps the default start mode returned by Service.
		return super.onStartCommand(intent, flags, startId);

	}

	@Override
	public void onDestroy() {
		client.stopDiscoriverService();
		client.stopMeidaService();
		client.stopFileService();
		super.onDestroy();
	}
}

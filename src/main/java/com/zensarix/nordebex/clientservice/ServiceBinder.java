/*
 * Binder returned by AJCService.onBind. It gives bound callers the service's AJClient and the
 * latest progress and volume from its media handler.
 */
package com.zensarix.nordebex.clientservice;

import android.os.Binder;

import com.zensarix.nordebex.client.AJClient;

public final class ServiceBinder extends Binder {
	final AJCService service;

	public ServiceBinder(AJCService s) {
		service = s;
	}

	public final AJClient getClient() {
		return service.client;
	}

	public final float getProgress() {
		return service.mediaHandler.getProgress();
	}

	public final int getVolume() {
		return service.mediaHandler.getVolume();
	}
}

/*
 * Records the latest video progress and volume so ServiceBinder can return them. A volume result
 * also broadcasts code 106, and video info broadcasts code 107 with its progress and duration. The
 * other callbacks ignore their results, apart from logging a session close.
 */
package com.zensarix.nordebex.clientservice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.nordebex.android.video.util.BroadcastSender;

import com.zensarix.nordebex.clientlistener.AJPlayBackInfo;
import com.zensarix.nordebex.clientlistener.AirMediaClientListener;

public final class MediaClientHandler implements AirMediaClientListener {

    private Context context;
    private BroadcastSender broadcaster;
    /**
     * Zero until the first video progress callback. Audio progress is not stored here.
     */
    private float progress;
    /**
     * Zero until the first volume result arrives.
     */
    private int volume;

    public MediaClientHandler(Context c) {
        context = c;
        broadcaster = new BroadcastSender();
    }

    public final float getProgress() {
        return progress;
    }

    public final int getVolume() {
        return volume;
    }

    @Override
    public final void didInitSessionOk() {

    }

    @Override
    public final void didCloseSessionOk() {
        Log.d("mvc","didCloseSessionOk");
    }

    @Override
    public final void handleGetPlayVideoProgressResult(int rc, int code, float duration, float progress) {
        // Stored whatever rc and code are. Duration is ignored.
        this.progress = progress;
    }

    @Override
    public final void handleGetPlayAudioProgressResult(int rc, int code, float duration, float progress) {
    }

    @Override
    public final void handleGetPlayVideoInfoResult(int rc, int code, AJPlayBackInfo ajPlayBackInfo) {

    }

    @Override
    public final void handleGetPlayAudioInfoResult(int rc, int code, AJPlayBackInfo ajPlayBackInfo) {

    }

    @Override
    public final void handleResult(int rc, int code) {

    }

    @Override
    public final void handleGetVolumeResult(int rc, int code, int volume) {
        // Updated before the broadcast, so a receiver can read the new value through
        // ServiceBinder.getVolume.
        this.volume = volume;
        broadcaster.send(context, "com.AJConnect", 106);
    }

    @Override
    public final void handleGetVideoInfoResult(int type,float duration,float progress) {
        // Built by hand rather than through BroadcastSender because it carries float extras. The
        // type argument is not used.
        Intent intent = new Intent();
        intent.setAction("com.AJConnect");
        intent.putExtra("actionId", 107);
        intent.putExtra("progress", progress);
        intent.putExtra("duration", duration);
        context.sendBroadcast(intent);
    }

    @Override
    public final void handleResult(int rc, String action, String url) {
    }

}

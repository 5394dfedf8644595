/*
 * Turns client callbacks into app broadcasts. Status callbacks send "com.AJConnect" with codes 102
 * to 105 through BroadcastSender. recvEvent fills one stored MyBackServerInfo and broadcasts it
 * under "com.recvEvent".
 */
package com.zensarix.nordebex.clientservice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.nordebex.android.video.util.BroadcastSender;
import cn.nordebex.android.video.bean.MyBackServerInfo;

import com.zensarix.nordebex.clientlistener.AirClientEventListener;

public final class ClientEventHandler implements AirClientEventListener {

    private Context context;
    private BroadcastSender broadcaster;
    /**
     * One instance is reused for every recvEvent call. Each call overwrites all six fields before
     * broadcasting.
     */
    private MyBackServerInfo backServerInfo;

    public ClientEventHandler(Context c) {
        context = c;
        broadcaster = new BroadcastSender();
        backServerInfo = new MyBackServerInfo();
    }

    @Override
    public final void didSubscribeEvent() {
        broadcaster.send(context, "com.AJConnect", 104);
    }

    @Override
    public final void didUnsubscribeEvent() {
        broadcaster.send(context, "com.AJConnect", 105);
    }

    @Override
    public final void didTimeout() {
        broadcaster.send(context, "com.AJConnect", 102);
    }

    @Override
    public final void didErrorNet() {
        broadcaster.send(context, "com.AJConnect", 103);
    }

    @Override
    public final void recvEvent(String type, String action, String id, String url, String name, String fromIp) {

        backServerInfo.setType(type);
        backServerInfo.setAction(action);
        backServerInfo.setId(id);
        backServerInfo.setUrl(url);
        backServerInfo.setName(name);
        backServerInfo.setFromIp(fromIp);
        Log.d("mvc","recvEvent****type****"+backServerInfo.getType()+"****action****"+backServerInfo.getAction()+"****name***"+backServerInfo.getName()+"***fromip***"+backServerInfo.getFromIp());
        Intent intent = new Intent();
        intent.setAction("com.recvEvent");
        intent.putExtra("backServerInfo", backServerInfo);
        // Receivers read the object from the "backServerInfo" extra.
        context.sendBroadcast(intent);
    }

}

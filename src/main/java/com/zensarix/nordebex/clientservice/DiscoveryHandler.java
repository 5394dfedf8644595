/*
 * Keeps the shared SysApplication.serverList in step with discovery results, matching entries by
 * IP. A found service updates the port and name of a matching entry, or appends a new entry. A
 * lost service removes the first match. Each change broadcasts "com.AJCDiscovery" with the service
 * name.
 */
package com.zensarix.nordebex.clientservice;

import android.content.Context;

import cn.nordebex.android.video.util.BroadcastSender;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.http.SysApplication;

import com.zensarix.nordebex.clientlistener.NordeBexNsdDiscoveryListener;

public final class DiscoveryHandler implements NordeBexNsdDiscoveryListener
{
    private SysApplication app;
    private Context context;
    private BroadcastSender broadcaster;
    private MyServerInfo serverInfo;

    public DiscoveryHandler(Context c)
    {
        // Throws ClassCastException unless the application context is a SysApplication.
        app=(SysApplication)c.getApplicationContext();
        context=c;
        broadcaster =new BroadcastSender();
    }

    @Override
    public final void onServiceFound(String name,String ip, int port, int type)
    {
        for (MyServerInfo serverInfo:app.serverList)
        {
            // Entries with a null IP never match. For an existing entry, type is not updated.
            if((serverInfo.getIP()!=null)&&(serverInfo.getIP().equals(ip)))
            {
                serverInfo.setPort(port);
                serverInfo.setName(name);
                broadcaster.send(context,"com.AJCDiscovery",name);
                return;
            }
        }
        // Assigns the field, since the loop variable only shadows it inside the loop.
        serverInfo = new MyServerInfo();
        serverInfo.setIP(ip);
        serverInfo.setName(name);
        serverInfo.setPort(port);
        serverInfo.setType(type);
        app.serverList.add(serverInfo);
        broadcaster.send(context,"com.AJCDiscovery",name);
    }

    @Override
    public final void onServiceLost(String name,String ip, int port, int type)
    {

        for (MyServerInfo serverInfo:app.serverList)
        {
            if((serverInfo.getIP()!=null)&&(serverInfo.getIP().equals(ip)))
            {
                // Breaking right after remove means the for-each iterator is not advanced past the
                // change. When no IP matches, nothing is broadcast.
                app.serverList.remove(serverInfo);
                broadcaster.send(context,"com.AJCDiscovery",name);
                break;
            }
        }
    }
}

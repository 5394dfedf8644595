/*
 * Shows the server list under an anchor view and marks the server whose name was passed in. The
 * constructor attaches ServerAdapter and registers ServerRefreshReceiver on the application
 * context for the discovery action, so the rows and height follow new servers.
 * ServerItemClickListener writes selectedServer directly and tells the handler. getSelectedServer
 * returns that server, or null until a row past the first is tapped.
 */
package cn.nordebex.android.video.popup;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.http.SysApplication;

/**
 * Popup window for selecting servers.
 */
public final class ServerPopup {

    private Context context;
    private View rootView;
    View anchorView;
    ImageView arrowView;
    ListView listView;
    ViewGroup.LayoutParams listParams;
    ServerAdapter adapter;
    Handler handler;
    /**
     * Package-private so the click listener can set it; null until a row other than the first is
     * tapped.
     */
    MyServerInfo selectedServer;
    SysApplication app;
    private PopupWindow popup;
    private ServerRefreshReceiver refreshReceiver;

    public ServerPopup(Context context, View anchorView, Handler handler, final String selectedName) {
        this.context = context;
        this.anchorView = anchorView;
        this.handler = handler;
        this.app = (SysApplication) context.getApplicationContext();

        LayoutInflater inflater = LayoutInflater.from(this.context.getApplicationContext());
        rootView = inflater.inflate(R.layout.popup_server_list, null);
        arrowView = (ImageView) rootView.findViewById(R.id.ic_popup_arrow_down);
        adapter = new ServerAdapter(rootView.getContext());
        // A null name leaves every row unmarked.
        adapter.setSelectedName(selectedName);

        listView = (ListView) rootView.findViewById(R.id.servers);
        listParams = listView.getLayoutParams();

        listView.setAdapter(adapter);
        popup = new PopupWindow(rootView);

        // 注册Discovery监听广播
        refreshReceiver = new ServerRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.AJCDiscovery");
        context.getApplicationContext().registerReceiver(refreshReceiver, intentFilter);
        listView.setOnItemClickListener(new ServerItemClickListener(this));
    }

    public final void show() {
        // Above three rows the list is capped at three anchor heights and the down arrow is shown;
        // otherwise the height set earlier is left as it is.
        if (listView.getCount() > 3) {
            listParams.height = anchorView.getHeight() * 3;
            listView.setLayoutParams(listParams);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable lets the outside-touch setting close the window.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // 在锚点下方显示弹出窗体
        popup.showAsDropDown(anchorView, -7 * anchorView.getWidth() / 2, 0);
    }

    public final void hide() {
        popup.dismiss();
    }

    /**
     * The host calls this once, when it is done with the popup: the receiver lives on the
     * application context and would keep the popup and its views alive.
     */
    public final void release() {
        context.getApplicationContext().unregisterReceiver(refreshReceiver);
    }

    public final MyServerInfo getSelectedServer() {
        return selectedServer;
    }
}

/*
 * Shows the server list under an anchor view and remembers the server the user taps. The
 * constructor inflates the list, attaches ServerListAdapter and registers
 * ServerListRefreshReceiver on the application context for the discovery action, so the list is
 * redrawn as servers are found. Taps go through ServerListItemClickListener, which writes
 * selectedServer and selectedIndex and then notifies the handler.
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
 * 可以选择服务器的窗体，一个Layout加一个ListView
 */
public final class ServerListPopup {

    private Context context;
    private View rootView;
    View anchorView;
    ImageView arrowView;
    ListView listView;
    /**
     * The list's own layout params, kept so that show and the receiver can change the height in
     * place.
     */
    ViewGroup.LayoutParams listParams;
    ServerListAdapter adapter;
    Handler handler;
    /**
     * 用户选择的服务器
     */
    private MyServerInfo selectedServer;
    /**
     * Position of the last tapped row; it stays 0 until a row other than the first is tapped.
     */
    int selectedIndex;
    SysApplication app;
    private PopupWindow popup;
    private ServerListRefreshReceiver refreshReceiver;

    public ServerListPopup(Context context, View anchorView, Handler handler) {
        this.context = context;
        this.anchorView = anchorView;
        this.handler = handler;
        this.app = (SysApplication) context.getApplicationContext();

        LayoutInflater inflater = LayoutInflater.from(this.context.getApplicationContext());
        rootView = inflater.inflate(R.layout.popup_server_list, null);
        arrowView = (ImageView) rootView.findViewById(R.id.ic_popup_arrow_down);
        adapter = new ServerListAdapter(rootView.getContext());
        listView = (ListView) rootView.findViewById(R.id.servers);
        listView.setAdapter(adapter);
        listParams = listView.getLayoutParams();
        popup = new PopupWindow(rootView);

        // 注册Discovery监听广播
        refreshReceiver = new ServerListRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.AJCDiscovery");
        this.context.getApplicationContext().registerReceiver(refreshReceiver, intentFilter);
        listView.setOnItemClickListener(new ServerListItemClickListener(this));
    }

    public final void show() {
        // More than three rows cap the list at three anchor heights and show the down arrow; an
        // anchor 50 pixels tall gives a 150-pixel list.
        if (listView.getCount() > 3) {
            listParams.height = anchorView.getHeight() * 3;
            listView.setLayoutParams(listParams);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // 在锚点下方显示弹出窗体
        popup.showAsDropDown(anchorView, -7 * anchorView.getWidth() / 2, 0);
    }

    public final void setSelectedServer(MyServerInfo selectedServer) {
        this.selectedServer = selectedServer;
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

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final MyServerInfo getSelectedServer() {
        return selectedServer;
    }

    public final void refresh() {
        // Redraws the rows from the shared server list.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Wraps an AlertDialog that holds a server ListView backed by ServerAdapter.
 * ServerItemClickListener and ServerReceiver write into its package-visible fields: clicks set
 * selectedServer and selectedIndex and notify the host handler, while discovery broadcasts clear
 * the highlight. The constructor registers the receiver, so the host must call release once when
 * finished; show and dismiss may be called any number of times before that.
 */
package cn.nordebex.android.video.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.popup.ServerAdapter;

public final class ServerSelectDialog {
	SysApplication app;
	Handler handler;
	private AlertDialog dialog;
	private ListView listView;
	ServerAdapter adapter;
	/**
	 * Stays null until a row other than position 0 is tapped; selectedIndex starts at 0.
	 */
	MyServerInfo selectedServer;
	int selectedIndex;
	private View rootView;
	private ServerReceiver receiver;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when it
	 * is attached to the list.
	 */
	AdapterView.OnItemClickListener itemClickListener = new ServerItemClickListener(this);

	
	public ServerSelectDialog(Context context, Handler handler) {
		this.app = ((SysApplication) context.getApplicationContext());
		
		this.handler = handler;
		
		this.rootView = LayoutInflater.from(context).inflate(R.layout.server_list, null);
		this.listView = ((ListView) this.rootView.findViewById(R.id.server_lv));
		this.adapter = new ServerAdapter(context);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		
		this.dialog = new AlertDialog.Builder(context).create();
		this.dialog.setView(this.rootView);
		
		
		this.receiver = new ServerReceiver(this);


		IntentFilter filter = new IntentFilter();

		// Every broadcast with this action reaches ServerReceiver.
		filter.addAction("com.AJCDiscovery");

		// Registered on the application context, so the receiver outlives any Activity passed in
		// until release.
		context.getApplicationContext().registerReceiver(receiver, filter);
	}

	public final void show() {
		this.dialog.show();
	}

	public final boolean isShowing() {
		return this.dialog.isShowing();
	}

	public final void dismiss() {
		this.dialog.dismiss();
	}

	/**
	 * The host calls this once, when it is done with the dialog.
	 */
	public final void release() {
		// app is the same application context the receiver was registered on; a second call throws
		// IllegalArgumentException because the receiver is no longer registered.
		this.app.unregisterReceiver(this.receiver);
	}

	public final MyServerInfo getSelectedServer() {
		return this.selectedServer;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	
	public final void clearSelection() {
		// Clears only the highlight; selectedServer and selectedIndex keep their values.
		this.adapter.setSelectedName(null);
		this.adapter.notifyDataSetChanged();
	}
}

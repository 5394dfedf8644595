/*
 * Lists the controllable devices and hands a chosen one to the remote screen. onCreate starts and
 * binds the client service through the application context. The service connection, handler, item
 * listener and three broadcast receivers receive this activity and work on its fields.
 * updateLayout picks the loading layout or the list from the application's shared device list.
 * openRemote passes the chosen device and its last reported state to ControlYaokong, and finish
 * undoes the binding and registrations.
 */
package cn.nordebex.android.video.maintab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyBackServerInfo;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.viewpageradapter.ControlAdapter;

import com.zensarix.nordebex.client.AJClient;
import com.zensarix.nordebex.clientservice.AJCService;
import com.zensarix.nordebex.clientservice.ServiceBinder;

/**
 * 远程控制主界面，显示被控设备列表
 * 
 * 
 */
public class ControlActivity extends Activity {

	boolean visible, serverSelected;// 是否显示界面
	ServiceBinder clientService;// 服务类
	MyBackServerInfo backServerInfo;
	ControlAdapter adapter;// 设备列表的适配器
	RelativeLayout loadingLayout, listLayout;// 加载布局，设备列表布局
	ListView deviceList;// 设备列表
	Toast toast;
	ServerNameReceiver discoveryReceiver;// 搜索被控设备的服务监听类
	BackServerInfoReceiver eventReceiver;// 接收被控设备信息的消息监听类
	ConnectionErrorReceiver connectReceiver;// 连接失败的消息监听类
	AJClient client;
	SysApplication app;

	// 提示消息并取消事件订阅，清除列表选中项
	void showMessage(String message) {
		// One Toast is reused, so a new message replaces the text of the last one. client must
		// already be set, because it is used without a null check.
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
		client.unsubscribeEvent();
		// -1 selects no row, and notifyDataSetChanged redraws the list without the highlight.
		adapter.setSelectedPosition(-1);
		adapter.notifyDataSetChanged();
	}

	// 只有本机且未选中设备时显示加载布局，否则显示设备列表
	void updateLayout() {
		// The list starts with this device's own entry, so size 1 means nothing else was found.
		// Size 1 with no selection shows the loading layout, while size 3, or a click still
		// pending, shows the list.
		if (app.serverList.size() < 2 && !serverSelected) {
			loadingLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * All three receivers are registered on the application context, so they must be unregistered
	 * on that same context.
	 */
	void registerReceivers() {
		eventReceiver = new BackServerInfoReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.recvEvent");
		getApplicationContext().registerReceiver(eventReceiver, filter);
		discoveryReceiver = new ServerNameReceiver(this);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("com.AJCDiscovery");
		getApplicationContext().registerReceiver(discoveryReceiver, filter1);
		connectReceiver = new ConnectionErrorReceiver(this);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.AJConnect");
		getApplicationContext().registerReceiver(connectReceiver, filter2);
	}
	
	@Override
	public void finish() {
		super.finish();
		if (client != null) {
			client.unsubscribeEvent();
		}
		ControlActivity.this.getApplicationContext().unbindService(this.serviceConnection);
		// eventReceiver is the first receiver set in registerReceivers, so null means
		// registerReceivers never ran.
		if (eventReceiver != null) {
			getApplicationContext().unregisterReceiver(eventReceiver);
			getApplicationContext().unregisterReceiver(discoveryReceiver);
			getApplicationContext().unregisterReceiver(connectReceiver);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// 页面创建
		setContentView(R.layout.control_activity);// 设置布局
		app = (SysApplication) getApplicationContext();
		app.getInstance().addActivity(this);
		// Cancelable, so back can close the search dialog even though this activity ignores back.
		progressDialog = ProgressDialog.show(ControlActivity.this, "",
				"设备搜索中");
		progressDialog.setCancelable(true);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);// 加载布局
		listLayout = (RelativeLayout) findViewById(R.id.all_device_layout);// 设备列表布局
		deviceList = (ListView) findViewById(R.id.control_list);// 设备列表

		Intent i = new Intent(this, AJCService.class);// 新意图
		// Started before binding, so the service keeps running after finish unbinds it.
		startService(i);// 启动Service
		ControlActivity.this.getApplicationContext().bindService(i,
				this.serviceConnection, Context.BIND_AUTO_CREATE);// 绑定Service
	}

	/**
	 * Field initializers run at construction, before onCreate, so this connection and the
	 * listeners below already exist when onCreate binds.
	 */
	private ServiceConnection serviceConnection = new ControlActivityServiceConnection(this);
	Handler handler = new ControlHandler(this);
	MyServerInfo currentServer;

	AdapterView.OnItemClickListener itemClickListener = new ServerItemClickListener(this);

	/**
	 * Requires currentServer and backServerInfo to be set. The extras keys here must match what
	 * ControlYaokong.onCreate reads.
	 */
	public final void openRemote() {
		// Reset so that updateLayout goes by list size alone until another device is clicked.
		serverSelected = false;
		Intent intent = new Intent(ControlActivity.this, ControlYaokong.class);// 点击列表项进入ControlYaokong
		intent.putExtra("IP", currentServer.getIP());// 传递当前设备IP地址
		intent.putExtra("Port", currentServer.getPort());// 传递当前设备端口号
		intent.putExtra("ID", backServerInfo.getId());// 传递当前播放ID
		intent.putExtra("mState", backServerInfo.getAction());// 传递当前播放状态
		intent.putExtra("videoTitle", backServerInfo.getName());// 传递当前文件名
		ControlActivity.this.startActivity(intent);
		adapter.setSelectedPosition(-1);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is dropped in both onKeyDown and onKeyUp without calling super, so the default back
		// handling never closes this screen.
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			return super.onKeyUp(keyCode, event);
		}
		return false;
	}

	// run this method when App goes background
	@Override
	protected void onPause() {
		super.onPause();
		visible = false;
	}

	// run this method when App returns to foreground
	@Override
	protected void onResume() {
		super.onResume();
		// Drops device state reported before the pause, so only a report received after resuming
		// is kept.
		backServerInfo = null;
		visible = true;
	}

	ProgressDialog progressDialog;

	// 服务已连接：按当前设备列表切换加载布局与设备列表
	void registerListener() {
		updateLayout();
	}

	// 清除上次设备回报的状态
	static void clearBackServerInfo(ControlActivity activity) {
		activity.backServerInfo = null;
	}

	// 点击设备：其后回报的状态才会被处理
	static void markServerSelected(ControlActivity activity) {
		activity.serverSelected = true;
	}
}

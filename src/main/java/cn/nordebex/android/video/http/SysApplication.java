/*
 * Application object holding state shared by the screens: the device list, screen width, local
 * IPv4 address and a few flags. onCreate puts an entry for this device into the list, measures the
 * screen, looks up the address and creates the storage folders. The getters return those cached
 * values without refreshing them. exitApp finishes the listed activities and ends the process.
 */
package cn.nordebex.android.video.http;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cn.nordebex.android.video.bean.MyServerInfo;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class SysApplication extends Application {
	/**
	 * onCreate adds this device's own entry first, so a size below 2 means no other device has
	 * been added.
	 */
	public ArrayList<MyServerInfo> serverList = new ArrayList<MyServerInfo>();// 设备列表
	private float screenWidth;//屏幕宽度
	private String ipAddress;//本机IP
	private boolean alive = true, pendingExit=false;
	private List<Activity> activities;//open activity list
	private boolean networkCheckSkipped;
	private SysApplication instance;
	
	public SysApplication() {
		activities = new LinkedList<Activity>();
	}
	
	public final synchronized SysApplication getInstance(){
		if(null == instance){
			instance = new SysApplication();
		}
		return instance;
	}
	
	public final void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	/**
	 * The finally block calls System.exit(0) even when finishing an activity throws. Null entries
	 * in the list are skipped.
	 */
	public final void exitApp() {
		try{
			for (Activity activity : activities) {
				if (activity != null)
					activity.finish();
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally{
			System.exit(0);
		}
	}

	/**
	 * Walks the interfaces in the order the platform lists them and returns the first IPv4 address
	 * that is not loopback, passing over IPv6 addresses. Returns null when none is found or the
	 * lookup throws SocketException.
	 */
	private static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}
	
	public final void setAlive(boolean alive){
		this.alive = alive;
	}
	
	public final void setNetworkCheckSkipped(boolean skipped){
		this.networkCheckSkipped = skipped;
	}
	
	public final boolean getAlive(){
		return alive;
	}
	
	public final boolean getNetworkCheckSkipped(){
		return networkCheckSkipped;
	}
	
	public final String getIpAddress() {
		return ipAddress;
	}

	public final float getScreenWidth() {
		return screenWidth;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MyServerInfo localServer = new MyServerInfo();
		localServer.setName(Build.MODEL + "(本机)");
		serverList.add(localServer);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		ipAddress = getLocalIpAddress();
		File dir = new File(Environment.getExternalStorageDirectory() + "/YUEXIANG/");
		if(!dir.exists()){
			dir.mkdir();
		}
		// This folder is created after its parent, because mkdir makes only the last folder of a
		// path and fails when the parent is missing.
		File dir2 = new File(Environment.getExternalStorageDirectory() + "/YUEXIANG/cache/");
		if(!dir2.exists()){
			dir2.mkdir();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}
}

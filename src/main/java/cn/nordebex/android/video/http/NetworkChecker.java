/*
 * Checks the active connection and asks the user what to do when it is not WIFI or is missing. A
 * connected WIFI network passes at once, and another connected network passes only once
 * continueAnyway is set. Otherwise a dialog offers the wireless settings, continuing or exit. The
 * dialog listeners read this object's activity, context, handler and flag, so the constructor must
 * set them all.
 */
package cn.nordebex.android.video.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.nordebex.android.video.R;

public final class NetworkChecker {
	Handler handler;
	private AlertDialog dialog;
	Activity activity;
	Context context;
	/**
	 * Once true, checkNetwork passes any connected network without asking again, and nothing here
	 * resets it.
	 */
	boolean continueAnyway=false;
	
	public NetworkChecker(Activity activity,AlertDialog dialog,Context c, Handler handler){
		this.activity = activity;
		this.dialog = dialog;
		this.context = c;
		this.handler = handler;
	}
	
	public final boolean checkNetwork(){
		try {  
		    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		    if(cm==null){
		    }else{ 
		        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();  
		        if(activeNetwork!=null && activeNetwork.isConnected()){  
		        	activeNetwork.getState();
		        	if(continueAnyway){
		        		return continueAnyway;
		        	}else{
		        		if(activeNetwork.getTypeName().equals("WIFI")){
		        			return true;
		        		}else{
		        			dialog = new AlertDialog.Builder(activity)   
										.setMessage("您当前网络处于非WIFI状态，无法使用本软件的推送服务，是否切换网络，节省您的流量资费？")            
										.setIcon(R.drawable.info)
										.setPositiveButton("切换", new WifiSettingsDialogListener(this))
										.setNegativeButton("继续", new ContinueListener(this))
										.create();    
		        			dialog.show();
		        			// The dialog does not block, so the first non-WIFI check returns false
		        			// and the user's choice arrives later.
		        			return continueAnyway;
		        		}
		        	}
		        }else{  
		        	//show the info of no network and create this dialog
		        	dialog = new AlertDialog.Builder(activity)   
	                		.setMessage("网络连接异常，请检查网络连接！")            
	                		.setIcon(R.drawable.info)
	                		.setPositiveButton("查看", new WifiSettingsListener(this))
	                		.setNegativeButton("取消", new ExitClickListener(this))
	                		.setOnCancelListener(new ExitCancelListener(this)).create();    
	        		dialog.show();
		        }  
		    }
		}catch(Exception e) {  
			
		}
		// Also reached when the connectivity service is missing or anything above throws.
		return false;  
	}
}

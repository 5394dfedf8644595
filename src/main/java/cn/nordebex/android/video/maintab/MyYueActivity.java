/*
 * Shows the settings page with the app version and click targets for feedback, rating, about,
 * clearing the cache and an update check. Feedback, rating, about and clear cache share
 * MyYueClickListener, while the update row uses UpdateCheckClickListener. shareApp and clearCache
 * are package-visible helpers. Back is left unhandled by returning false in both key callbacks
 * instead of passing it to the default handling, which would finish the activity.
 */
package cn.nordebex.android.video.maintab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.http.SysApplication;

import java.io.File;

public class MyYueActivity extends Activity
{
	private LinearLayout updateLayout;
	private TextView feedbackText;
	private TextView rateText;
	private TextView aboutText;
	private TextView clearCacheText;
	private TextView versionText;
	private PackageInfo packageInfo;
	/**
	 * Kept in a field so clearCache can position it before showing it.
	 */
	Toast toast;
	TextView aboutUrlText;
	ImageView logoView;
	RelativeLayout aboutLayout;
	AlertDialog dialog;
	
	View.OnClickListener itemClickListener = new MyYueClickListener(this);
	private View.OnClickListener updateClickListener=new UpdateCheckClickListener(this);
	com.umeng.b.e updateListener = new UpdateResponseListener(this);
	
	// Opens the system chooser to share the app
	static void shareApp(MyYueActivity activity)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share MyAPP");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_content));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// createChooser shows the picker titled with the given text even when only one app can
		// take the send.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmine);
		((SysApplication)getApplicationContext()).getInstance().addActivity(this);
		try {
			// Flag 0 asks for basic package info only, which is enough for versionName.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = packageInfo.versionName;
		feedbackText=(TextView)findViewById(R.id.myyue_user_feedback);
		rateText=(TextView)findViewById(R.id.myyue_set_rate);
		aboutText=(TextView)findViewById(R.id.myyue_about);
		// The view with id myyue_share gets the update-check listener, not the item listener.
		updateLayout=(LinearLayout)findViewById(R.id.myyue_share);
		clearCacheText=(TextView)findViewById(R.id.myyue_set_clear_cache);
		versionText=(TextView)findViewById(R.id.myyue_version);
		versionText.setText(version);
		feedbackText.setOnClickListener(itemClickListener);
		rateText.setOnClickListener(itemClickListener);
		aboutText.setOnClickListener(itemClickListener);
		updateLayout.setOnClickListener(updateClickListener);	
		clearCacheText.setOnClickListener(itemClickListener);
	}

	public final void clearCache()
	{
		// Cache folder under external storage, e.g. /sdcard/YUEXIANG/cache/ when the storage root
		// is /sdcard; the path always ends with a slash.
		String cachePath = Environment.getExternalStorageDirectory() + "/YUEXIANG" + "/cache/";
		File cacheDir = new File(cachePath);
		// A missing path, or a path that is a plain file, returns here with no toast.
		if (!(cacheDir.exists() && cacheDir.isDirectory())) {
			return;
		}
		// Only direct regular files are deleted; subfolders and their contents stay, and the
		// results of delete are ignored.
		String[] cacheList = cacheDir.list();
		for (int i = 0; i < cacheList.length; i++) {
			File cacheFile;
			String temp = "";
			// cachePath ends with '/', which is File.separator on Android, so the first branch
			// builds e.g. .../cache/a.tmp.
			if (cachePath.endsWith(File.separator)) {
				temp = cachePath + cacheList[i];
			} else {
				temp = cachePath + File.separator + cacheList[i];
			}
			cacheFile = new File(temp);
			if (cacheFile.isFile()) {
				cacheFile.delete();
			}
		}
		toast = Toast.makeText(this, "本地缓存已清空", Toast.LENGTH_SHORT);
		// Centred on screen and pushed 130 px down.
		toast.setGravity(Gravity.CENTER, 0, 130);
		toast.show();
	}

	@Override 
	protected void onResume() 
	{
		super.onResume();
	}
	
	@Override     
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
		  	if (keyCode == KeyEvent.KEYCODE_BACK) {   
			        // Returning false in both key callbacks keeps the default handling from
			        // finishing this activity on back.
			        return false;   
			   }   
		  	return super.onKeyDown(keyCode, event);   
	} 
	
	@Override     
    public boolean onKeyUp(int keyCode, KeyEvent event) {   
		  	if (keyCode == KeyEvent.KEYCODE_BACK) {   
	        	return false;   
		   }   
		  	return super.onKeyUp(keyCode, event);   
	} 
	
}

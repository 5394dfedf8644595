/*
 * Hosts the four main tabs behind a bottom radio group, starts a background service and exits the
 * app on a second back press. onCreate wires the buttons and a NetworkChecker, but the tabs are
 * built in onResume only after a network check passes, so tabHost stays null until then.
 * onCheckedChanged switches the tab by tag and gives the new button its pressed style. It then
 * restores the previous button through resetButtonStyle and records the new id in currentTabId,
 * which must stay in step with the pressed button.
 */
package cn.nordebex.android.video.maintab;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.http.NetworkChecker;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.newchannel.NewChannel;

import com.zensarix.nordebex.clientservice.AJCService;
import com.umeng.fb.a_2;
import com.umeng.fb.b_2;

public class MainTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener
{
    private Intent recommendIntent;
    private Intent channelIntent;
    private Intent downloadIntent;
    private Intent myLetvIntent;
    private RadioGroup tabGroup;
    private TabHost tabHost;
    private RadioButton recommendButton;
    private RadioButton channelButton;
    private RadioButton downloadButton;
    private RadioButton myLetvButton;
    /**
     * Id of the button now styled as pressed; it starts as the recommend button, so the first
     * switch resets that one.
     */
    private int currentTabId;
    private NetworkChecker  networkChecker;
    private Intent serviceIntent;
    private long lastBackPressTime; //上一次按返回键的时间
    /**
     * In milliseconds: presses 1500 ms apart exit the app, while presses 2500 ms apart only show
     * the hint again.
     */
    private long exitInterval = 2000l; //确定退出间隔
    /**
     * Handed to NetworkChecker together with this activity.
     */
    Handler handler = new MainTabResumeHandler(this);
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabactivity);
        b_2.a(this, a_2.AlertDialog);    //意见反馈
	//友盟统计
        com.umeng.a.a.c(this);   
        com.umeng.b.b.a(this);
        com.umeng.b.b.a(new MainTabUpdateCallback(this));
        
        ((SysApplication)getApplicationContext()).getInstance().addActivity(this);
        
        // Kept in a field so the exit path can stop the same service.
        serviceIntent = new Intent(this, AJCService.class);
        this.startService(serviceIntent);
	    
        tabGroup = (RadioGroup) findViewById(R.id.group);
        // Buttons are read by child position, so the layout must keep the order recommend,
        // channel, download, mine to match the ids handled in onCheckedChanged.
        recommendButton = (RadioButton) tabGroup.getChildAt(0);
	    channelButton = (RadioButton) tabGroup.getChildAt(1);
	    downloadButton = (RadioButton) tabGroup.getChildAt(2);
	    myLetvButton = (RadioButton) tabGroup.getChildAt(3);
	    currentTabId = R.id.maintab_recommend;
	    // Created here but first used in onResume, whose checkNetwork call decides whether the
	    // tabs get built.
	    networkChecker = new NetworkChecker(this, dialog, this, handler);
    }

    /**
     * Builds one tab whose indicator shows the label string and icon drawable and whose content is
     * the given activity intent; tabHost must already be set.
     */
    private TabHost.TabSpec createTabSpec(String spec, int labelId, int iconId, Intent intent)
    {
	    return tabHost.newTabSpec(spec).setIndicator(getString(labelId), getResources().getDrawable(iconId)).setContent(intent);
    }
    
    /**
     * Puts the button with the given id back to its normal icon and text colour; an id matching no
     * case does nothing.
     */
    private void resetButtonStyle(int id) {
		switch (id) {
		case R.id.maintab_recommend:
			recommendButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_home_normal), null, null);
			recommendButton.setTextColor(getResources().getColor(R.color.bar_text_normal));
			break;
		case R.id.maintab_channel:
			channelButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_channel_normal), null, null);
			channelButton.setTextColor(getResources().getColor(R.color.bar_text_normal));
			break;
		case R.id.maintab_download:
			downloadButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_find_normal), null, null);
			downloadButton.setTextColor(getResources().getColor(R.color.bar_text_normal));
			break;
		case R.id.maintab_myletv:
			myLetvButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_me_normal), null, null);
			myLetvButton.setTextColor(getResources().getColor(R.color.bar_text_normal));
			break;
		default:
			break;
		}
	}
    
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId)
	{
		// Each case selects the tab by tag, styles the chosen button as pressed, resets the button
		// in currentTabId, then stores the new id; an id matching no case changes nothing.
		switch (checkId) {
		case R.id.maintab_recommend:
			tabHost.setCurrentTabByTag("tab_tag_recommend");
			recommendButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_home_pressed), null, null);
			recommendButton.setTextColor(getResources().getColor(R.color.bar_text_clicked));
			resetButtonStyle(currentTabId);

			// Updated only after resetButtonStyle, so the reset hits the previously selected
			// button and not the new one.
			currentTabId = R.id.maintab_recommend;
			break;
		case R.id.maintab_channel:
			tabHost.setCurrentTabByTag("tab_tag_channel");
			channelButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_channel_pressed), null, null);
			channelButton.setTextColor(getResources().getColor(R.color.bar_text_clicked));
			resetButtonStyle(currentTabId);
			
			currentTabId = R.id.maintab_channel;
			break;
		case R.id.maintab_download:
			tabHost.setCurrentTabByTag("tab_tag_download");
			downloadButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_find_pressed), null, null);
			downloadButton.setTextColor(getResources().getColor(R.color.bar_text_clicked));
			resetButtonStyle(currentTabId);
			currentTabId = R.id.maintab_download;
			break;
		case R.id.maintab_myletv:
			tabHost.setCurrentTabByTag("tab_tag_myletv");
			myLetvButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.maintab_toolbar_me_pressed), null, null);
			myLetvButton.setTextColor(getResources().getColor(R.color.bar_text_clicked));
			resetButtonStyle(currentTabId);
			currentTabId = R.id.maintab_myletv;
			break;
		}
	}
	
	@Override     
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
		  	if (keyCode == KeyEvent.KEYCODE_BACK) {   
			        // The first press, or a press more than exitInterval after the last one, shows
			        // a hint and opens the window; a second press inside it stops the service and
			        // exits through SysApplication.
			        if(System.currentTimeMillis() - lastBackPressTime > exitInterval) {   
				           Toast.makeText(this, "再按一次退出播放", 1000).show();
				           lastBackPressTime = System.currentTimeMillis();   
				       } 
			        else { 
				           stopService(serviceIntent);
				           ((SysApplication)getApplicationContext()).exitApp();
				       } 
			        // Back is consumed in both branches, so the default handling never finishes
			        // this activity.
			        return true;   
		       }
		  	return super.onKeyDown(keyCode, event);   
    } 
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.a.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		com.umeng.a.a.b(this);
		// Tabs and the change listener are set up once, on the first resume whose network check
		// passes.
		if (networkChecker.checkNetwork() && tabHost == null)
		{
			tabGroup.setOnCheckedChangeListener(this);
		    recommendIntent= new Intent(this, RecommendActivity.class);
		    channelIntent = new Intent(this, NewChannel.class);
		    downloadIntent = new Intent(this, ControlActivity.class);
		    myLetvIntent = new Intent(this, MyYueActivity.class);
		    tabHost = getTabHost();
		    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the tab's activity to
		    // the front instead of starting another.
		    tabHost.addTab(createTabSpec("tab_tag_recommend", R.string.maintab_recommend, R.drawable.maintab_toolbar_home_normal, recommendIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
		    tabHost.addTab(createTabSpec("tab_tag_channel", R.string.maintab_channel, R.drawable.maintab_toolbar_channel_normal, channelIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
		    tabHost.addTab(createTabSpec("tab_tag_download", R.string.maintab_download, R.drawable.maintab_toolbar_find_normal, downloadIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
		    tabHost.addTab(createTabSpec("tab_tag_myletv", R.string.maintab_myletv, R.drawable.maintab_toolbar_me_normal, myLetvIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
		}
		// When SysApplication reports the check as skipped, this jumps to the first tab, checks
		// its button and clears the flag so the jump happens once; tabHost must exist by then.
		if (((SysApplication)getApplicationContext()).getNetworkCheckSkipped())
		{
			tabHost.setCurrentTab(0);
			this.recommendButton.setChecked(true);
			((SysApplication) this.getApplicationContext()).setNetworkCheckSkipped(false);
		}
	}
}

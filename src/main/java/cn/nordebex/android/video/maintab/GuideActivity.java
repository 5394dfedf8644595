/*
 * Shows five guide pages once per app version and otherwise forwards straight to MainTabActivity.
 * onCreate compares the installed version code with the one saved in preferences and stores the
 * new one when they differ. It then builds the pager, and the last page's click listener and the
 * page change listener receive this activity.
 */
package cn.nordebex.android.video.maintab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.viewpageradapter.MyPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页面
 * 
 * 
 */
public class GuideActivity extends Activity {
	private ViewPager viewPager;
	private LayoutInflater inflater;
	private SharedPreferences prefs;
	ImageView enterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取当前的版本号，并判断是否有偏好文件，和当前版本号记录是否相同
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			// 当前App版本号
			int currentVersionCode = packageInfo.versionCode;

			// 获取名为"isFirstTime"的偏好文件对象判断版本号记录是否相同
			prefs = getSharedPreferences("isFirstTime", Context.MODE_PRIVATE);
			// Default 0 means no version has been saved yet. A first install of version 3 reads 0,
			// shows the guide and saves 3, so the next launch reads 3 and skips the guide.
			int savedVersionCode = prefs.getInt("versionCode", 0);

			// 如果版本号一样，不显示引导页
			if (savedVersionCode == currentVersionCode) {
				// 跳转到主类
				Intent intent = new Intent(getApplicationContext(),
						MainTabActivity.class);
				// finish does not stop onCreate, so the pages below are still built before this
				// activity closes.
				startActivity(intent);
				GuideActivity.this.finish();
			} else {
				// 创建版本记录的SharedPreferences.Editor 编辑器
				SharedPreferences.Editor editor = prefs.edit();
				// 添加名为"versionCode"的版本记录，其值为当前版本号currentVersionCode
				editor.putInt("versionCode", currentVersionCode);
				// commit writes before the guide appears, so the guide is skipped next time even
				// if the user leaves partway through.
				editor.commit();

			}

		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be looked up, no version is saved and the guide is
			// shown.
			e.printStackTrace();
		}
		setContentView(R.layout.guide_activity);
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		enterButton = (ImageView) findViewById(R.id.guide_enter);
		// 使用LayoutInflater实例化views
		inflater = LayoutInflater.from(this);
		View view1 = inflater.inflate(R.layout.guide_portrait_guide, null);
		View view2 = inflater.inflate(R.layout.guide_snapshot, null);
		View view3 = inflater.inflate(R.layout.guide_react, null);
		View view4 = inflater.inflate(R.layout.guide_game, null);
		View view5 = inflater.inflate(R.layout.guide_enter, null);
		// Only the last page gets a click listener here.
		view5.setOnClickListener(new GuideEnterClickListener(this));
		// 新建一个列表对象，将views添加到列表
		ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);
		views.add(view5);
		// 新建MyPagerAdapter对象，将views作为参数传入
		MyPagerAdapter adapter = new MyPagerAdapter(views);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Created at construction, before onCreate registers it with the pager.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is consumed without calling super, so it cannot leave the guide.
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}

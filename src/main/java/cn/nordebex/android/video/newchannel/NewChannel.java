/*
 * Screen with a category strip above a grid of channel videos and a search panel whose results
 * replace the grid. All shared state lives in package fields that the listeners, worker tasks and
 * NewChannelHandler read and write directly: views, the current channel type, paging offsets,
 * loaded lists, adapters and loaders. onCreate binds the views, starts the strip at position 140
 * and sends message 0 for the first channel load. Worker threads fill the lists and adapters, and
 * the handler then shows them on the main thread.
 */
package cn.nordebex.android.video.newchannel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.ListVideoInf;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.network.ListVideoLoader;
import cn.nordebex.android.video.network.SearchVideoLoader;
import cn.nordebex.android.video.viewpageradapter.ChannelGridAdapter;

import java.util.ArrayList;

public class NewChannel extends Activity {

	private CoverFlow categoryFlow;
	private CategoryAdapter categoryAdapter;
	ImageView categoryHint;
	GridView channelGrid;

	SearchResultAdapter searchAdapter;
	ChannelGridAdapter channelGridAdapter;
	ProgressDialog progressDialog;
	/**
	 * These are offsets for the next load-more request. Each first-page task resets its offset to
	 * 30, and each later page adds 30.
	 */
	int searchPage = 30;
	int channelPage = 30;
	/**
	 * Holds the raw strip position, not 0–6; CategorySwitchTask wraps it before use.
	 */
	int selectedCategory;
	/**
	 * Picks which view message 1 shows. Each load task sets it just before sending that message.
	 */
	boolean showingSearch = false;
	/**
	 * Kept up to date by SearchTextWatcher; SearchKeyListener starts a search on Enter only while
	 * it is true.
	 */
	boolean hasSearchText;
	String searchKeyword;
	/**
	 * Starts at 4, the type setChannelType gives category 0. The first load therefore matches the
	 * label selected at position 140.
	 */
	int channelType = 4;
	ScaleAnimation hintAnimation;

	ArrayList<ListVideoInf> channelVideos;
	ArrayList<ListVideoInf> searchVideos;
	ListVideoInf selectedVideo;

	ListView searchList;
	ImageView clearButton, searchToggle, searchSubmit;
	EditText searchInput;
	RelativeLayout searchPanel;
	InputMethodManager inputMethodManager;

	ListVideoLoader channelFetcher;
	SearchVideoLoader searchFetcher;

	/**
	 * Built during field initialisation of the activity, so the no-argument Handler attaches to
	 * the main thread's looper.
	 */
	Handler handler = new NewChannelHandler(this);
	// 用于延迟加载新分类的的Task
	Runnable categorySwitchTask = new CategorySwitchTask(this);
	AdapterView.OnItemSelectedListener categorySelectListener = new CategorySelectedListener(this);
	AdapterView.OnItemClickListener channelItemClickListener = new ChannelItemClickListener(this);
	AdapterView.OnItemClickListener searchItemClickListener = new SearchItemClickListener(this);
	TextWatcher searchTextWatcher = new SearchTextWatcher(this);
	View.OnKeyListener searchKeyListener = new SearchKeyListener(this);
	View.OnClickListener clickListener = new NewChannelClickListener(this);
	// 用于延时加载搜索结果的Task
	Runnable searchMoreTask = new SearchMoreLoadTask(this);
	// 用于延时加载更多频道片单的Task
	Runnable channelMoreTask = new ChannelMoreLoadTask(this);
	// The threads running those two tasks; a next page starts only once the last one has ended.
	Thread searchMoreThread, channelMoreThread;

	/**
	 * 用来切换Cover Flow分类
	 * 
	 * @param selectedCategory
	 */
	public final void setChannelType(int selectedCategory) {
		// Positions outside 0–6 match no case and leave channelType unchanged. For example, 3
		// gives 86.
		switch (selectedCategory) {
		case 0:
			channelType = 4;
			break;
		case 1:
			channelType = 5;
			break;
		case 2:
			channelType = 6;
			break;
		case 3:
			channelType = 86;
			break;
		case 4:
			channelType = 77;
			break;
		case 5:
			channelType = 111;
			break;
		case 6:
			channelType = 92;
			break;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.new_channel);
		
		// 将所有Activity相关内容添加活动管理器中
		((SysApplication) getApplicationContext()).getInstance().addActivity(this);
		
		categoryFlow = (CoverFlow) findViewById(R.id.category_flow);
		categoryHint = (ImageView) findViewById(R.id.category_hint);
		searchToggle = (ImageView) findViewById(R.id.left_nav_toggle);
		searchSubmit = (ImageView) findViewById(R.id.left_nav_do_search);
		clearButton = (ImageView) findViewById(R.id.clear_search_input);
		searchInput = (EditText) findViewById(R.id.left_nav_search_input);
		channelGrid = (GridView) findViewById(R.id.channel_gridview);
		searchList = (ListView) findViewById(R.id.search_result_listview);
		searchPanel = (RelativeLayout) findViewById(R.id.search_panel);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		categoryAdapter = new CategoryAdapter(NewChannel.this);
		categoryFlow.setAdapter(categoryAdapter);
		// 140 is 20 × 7, so it lands on category 0 with 140 positions of room to scroll left.
		categoryFlow.setSelection(140, true);
		// Selection callbacks then arrive only after motion settles, not for each label passed.
		categoryFlow.setCallbackDuringFling(false);
		categoryFlow.setOnItemSelectedListener(categorySelectListener);

		searchInput.addTextChangedListener(searchTextWatcher);
		searchInput.setOnKeyListener(searchKeyListener);

		// Message 0 shows the loading dialog and starts ChannelLoadTask, which answers with 1 or
		// 4.
		handler.sendEmptyMessage(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both key handlers return false for Back without calling super, so the activity's default
		// Back handling does not run from here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else
			return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops a pending category switch so that it cannot start a load after the screen stops.
		// Queued handler messages and running worker threads are not cancelled here.
		handler.removeCallbacks(categorySwitchTask);
	}
}

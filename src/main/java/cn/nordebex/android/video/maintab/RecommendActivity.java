/*
 * Shows the recommend tab: an auto-scrolling gallery with indicator dots above a grid of items
 * that can load further pages. onCreate starts loadThread, which runs RecommendDataLoader.
 * RecommendHandler receives message 0; startAutoScroll posts it with a 5-second delay, and
 * stopAutoScroll and onPause remove it. paused records that onPause removed the pending step, so
 * onResume can post it again. RecommendLoadTask and RecommendItemSelectedListener work directly on
 * fields such as galleryItems, loadedEntities, entityLoader, listAdapter and pageIndex.
 */
package cn.nordebex.android.video.maintab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.Entity;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.network.HomePageLoader;
import cn.nordebex.android.video.recommend.InfoAdapter;
import cn.nordebex.android.video.recommend.RecommendAdapter;
import cn.nordebex.android.video.view.MyGridView;

import java.util.ArrayList;

public class RecommendActivity extends Activity
{
    Handler handler;
    ArrayList<Entity> galleryItems;
    ArrayList<Entity> loadedEntities;
    HomePageLoader entityLoader;
    Gallery gallery;
    LinearLayout indicatorLayout;
    MyGridView gridView;
    InfoAdapter listAdapter;
    RecommendAdapter galleryAdapter;
    ProgressDialog loadingDialog;
    /**
     * Number of the last page appended; RecommendLoadTask asks for pageIndex + 1 and advances it
     * only when that page arrives.
     */
    int pageIndex;
    SysApplication app;
    /**
     * Created with the activity, so each instance starts it once, in onCreate.
     */
    Thread loadThread = new Thread(new RecommendDataLoader(this));

    AdapterView.OnItemClickListener galleryClickListener = new RecommendGalleryClickListener(this);
    AdapterView.OnItemClickListener gridClickListener = new RecommendGridClickListener(this);

    final void startAutoScroll() {
        // Posts message 0 after 5000 ms; calling this again before the message fires queues a
        // second one.
        handler.sendEmptyMessageDelayed(0, 5000L);
    }

    // Highlights the indicator dot at the given position
    static void updateIndicator(LinearLayout layout, int selected)
    {
        // Every child must be an ImageView, as initIndicator makes them. With 4 dots, selected 2
        // lights the third; an index outside 0..childCount-1 leaves all dots off.
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            ImageView dot = (ImageView) layout.getChildAt(i);
            if (i == selected)
            {
                dot.setImageResource(R.drawable.recommend_slide_dot_on);
            }
            else
            {
                dot.setImageResource(R.drawable.recommend_slide_dot_off);
            }
        }
    }

    // Fills the layout with one indicator dot per gallery item, the first one highlighted
    static void initIndicator(RecommendActivity activity, LinearLayout layout, int count)
    {
        // Old dots are removed first, so rebuilding gives no duplicates; a count of 0 leaves the
        // row empty.
        layout.removeAllViews();
        for (int i = 0; i < count; i++)
        {
            ImageView dot = new ImageView(activity);
            dot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (i == 0)
            {
                dot.setImageResource(R.drawable.recommend_slide_dot_on);
            }
            else
            {
                dot.setImageResource(R.drawable.recommend_slide_dot_off);
            }
            // 6 px padding on each side spaces the dots.
            dot.setPadding(6, 0, 6, 0);
            layout.addView(dot);
        }
    }

    static void scrollToNext(RecommendActivity activity)
    {
        // Moves one picture forward, as MyGallery does for a fling to the left; a fling of twice
        // the screen width travels less than half a picture and springs back.
        activity.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    static void stopAutoScroll(RecommendActivity activity)
    {
        // Drops any pending message 0, so no automatic step comes until startAutoScroll is called
        // again.
        activity.handler.removeMessages(0);
    }

    public RecommendActivity()
    {
        // The handler binds to the looper of the thread running the constructor, which is the main
        // thread for an activity.
        paused = false;
        handler = new RecommendHandler(this);
    }
    View.OnTouchListener scrollTouchListener = new RecommendScrollTouchListener(this);

    Runnable loadMoreTask = new RecommendLoadTask(this);
    ScrollView scrollView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = (SysApplication)getApplicationContext();
        // Shown before setContentView and cancelable, so back can close it while loading.
        loadingDialog = ProgressDialog.show(this, "", "加载中,请稍候....");
        loadingDialog.setCancelable(true);
        setContentView(R.layout.mainhome);
        app.getInstance().addActivity(this);
        gallery = (Gallery)findViewById(R.id.home_scrollgallery);
        indicatorLayout = (LinearLayout)findViewById(R.id.home_index_layout);
        gridView = (MyGridView)findViewById(R.id.mainhome_grid);
        scrollView = (ScrollView)findViewById(R.id.home_root_layout);
        loadThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {   
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {   
            return false;   
        }
        else
        {   
            return super.onKeyDown(keyCode, event);   
        }   
    } 
    
    boolean paused;

    protected void onPause()
    {
        super.onPause();
        // paused tells onResume to restart the scroll; removing message 0 stops stepping while the
        // tab is hidden.
        paused = true;
        handler.removeMessages(0);
    }

    protected void onResume()
    {
        super.onResume();
        // When SysApplication reports the network check as skipped, the page scrolls back to the
        // top.
        if(app.getNetworkCheckSkipped())
        {
            scrollView.smoothScrollTo(0, 0);
        }
        // paused starts false, so the first resume after onCreate posts nothing.
        if(paused)
        {
            startAutoScroll();
            paused = false;
        }
    }
}

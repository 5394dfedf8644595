/*
 * Shows a video's details page and starts playback, either locally or on a chosen server. onCreate
 * finds the views, registers NextEpisodeReceiver and starts loadThread with AlbumLoaderTask.
 * VideoIntroductionHandler calls showVideoInfo and showEpisodeList on message 0. On message 1 it
 * copies the server dialog's selection and calls playVideo. The static helpers work on the
 * activity's package fields, so videoInfo, serialList, videoId and episodeIndex must be set before
 * they run.
 */
package cn.nordebex.android.video.maintab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.bean.VideoDescriptionInf;
import cn.nordebex.android.video.bean.VideoSerialInf;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.network.VideoDescriptionLoader;
import cn.nordebex.android.video.newplay.NewSPlayer;
import cn.nordebex.android.video.play.PlayLauncher;
import cn.nordebex.android.video.image.ImageLoader;
import cn.nordebex.android.video.util.PlaybackLauncher;
import cn.nordebex.android.video.view.MyGridView;
import cn.nordebex.android.video.view.ServerSelectDialog;
import cn.nordebex.android.video.viewpageradapter.EpisodeAdapter;

import java.util.ArrayList;

public class VideoIntroduction extends Activity
{
    LinearLayout contentLayout;
    TextView titleText;
    TextView scoreText;
    TextView directorText;
    TextView actorText;
    TextView tagsText;
    TextView introText;
    TextView playButton;
    ImageView downloadButton;
    ImageView coverImage;
    private ScrollView scrollView;
    RatingBar ratingBar;
    LinearLayout episodeContainer;

    int videoId;
    /**
     * Zero-based index of the chosen entry; players receive episodeIndex + 1, and the grid cell
     * tagged with this index gets highlighted.
     */
    int episodeIndex;
    /**
     * Entry list; its size is sent to the players as the total count and decides whether the grid
     * is shown.
     */
    ArrayList<VideoSerialInf> serialList;

    VideoDescriptionInf videoInfo;
    ProgressDialog loadingDialog;
    MyGridView episodeGrid;
    ImageLoader imageLoader;
    NextEpisodeReceiver receiver;
    SysApplication app;
    VideoDescriptionLoader dataLoader;
    Handler handler = new VideoIntroductionHandler(this);

    Thread loadThread = new Thread(new AlbumLoaderTask(this));
    /**
     * Copied from videoInfo in showVideoInfo and used by both play paths.
     */
    String playUrl;
    ServerSelectDialog playerController;
    MyServerInfo serverInfo;
    /**
     * Index selected in the server dialog; 0 sends playVideo down the local-play branch.
     */
    int clickNum;

    View.OnClickListener clickListener = new VideoIntroClickListener(this);

    // Fills the views with the loaded video description
    static void showVideoInfo(VideoIntroduction introduction)
    {
        // The dialog and image loader are created only here, after loading, so playerController is
        // null until message 0 arrives.
        introduction.playerController = new ServerSelectDialog(introduction, introduction.handler);
        introduction.imageLoader = ImageLoader.getInstance(introduction, 0L);
        introduction.coverImage.setTag(introduction.videoInfo.getIcon());
        // The loading drawable stays until displayImage fills the cover from the icon URL.
        introduction.coverImage.setImageResource(R.drawable.loading);
        introduction.imageLoader.displayImage(introduction.videoInfo.getIcon(), introduction.coverImage);
        introduction.titleText.setText(introduction.videoInfo.getTitle());
        // Only the first character is enlarged 1.5 times, e.g. a score of 8.5 shows a larger "8"
        // before ".5".
        SpannableString score = new SpannableString("" + introduction.videoInfo.getScore());
        score.setSpan(new RelativeSizeSpan(1.5F), 0, 1, 0);
        introduction.scoreText.setText(score);
        introduction.directorText.setText(introduction.videoInfo.getDirector());
        introduction.actorText.setText(introduction.videoInfo.getActor());
        introduction.tagsText.setText(introduction.videoInfo.getTags());
        introduction.introText.setText(introduction.videoInfo.getIntro());
        // The score is halved for the bar, e.g. 8.0 gives a rating of 4.0.
        introduction.ratingBar.setRating((float) (introduction.videoInfo.getScore() / 2.0));
        introduction.playUrl = introduction.videoInfo.getPlay_url();
        introduction.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    // Shows the episode grid for series outside channel 4
    static void showEpisodeList(VideoIntroduction introduction)
    {
        if (introduction.serialList.size() > 1 && introduction.videoInfo.getChannel_id() != 4)
        {
            // The grid is shown only for more than one entry and a channel id other than 4.
            introduction.episodeContainer.setVisibility(View.VISIBLE);
            // Clicks on grid cells go to EpisodeClickListener.
            EpisodeAdapter episodeAdapter = new EpisodeAdapter(introduction, introduction.serialList);
            introduction.episodeGrid.setAdapter(episodeAdapter);
            introduction.episodeGrid.setOnItemClickListener(new EpisodeClickListener(introduction));
        }
    }

    // Plays locally when the first entry was chosen, otherwise on the selected server
    static void playVideo(VideoIntroduction introduction)
    {
        // Same test as showEpisodeList, so the grid is searched only when it was filled; the cell
        // whose tag equals episodeIndex gets the dark background.
        if (introduction.serialList.size() > 1 && introduction.videoInfo.getChannel_id() != 4)
        {
            introduction.episodeGrid.findViewWithTag(introduction.episodeIndex).setBackgroundResource(R.drawable.bar_bg_dark);
        }
        // clickNum 0, the first dialog entry, plays locally from position 0.
        if (introduction.clickNum == 0)
        {
            PlayLauncher.startLocalPlay(introduction, introduction.playUrl, introduction.videoId,
                    introduction.episodeIndex + 1, introduction.serialList.size(), introduction.videoInfo.getTitle(), 0L);
            // On both branches the selection is cleared and the dialog closed, so the next play
            // starts with no choice made.
            introduction.playerController.clearSelection();
            if (introduction.playerController.isShowing())
            {
                introduction.playerController.dismiss();
            }
        }
        else
        {
            //如果不为本地播放，开始播放
            PlaybackLauncher.prepare(introduction);
            // NewSPlayer gets the server IP, port and name, the title, URL, video id, start
            // position 0, entry count, one-based entry number and clickNum.
            Intent intent = new Intent(introduction, NewSPlayer.class);
            intent.putExtra("flag", true);
            intent.putExtra("IP", introduction.serverInfo.getIP());
            intent.putExtra("PORT", introduction.serverInfo.getPort());
            intent.putExtra("Name", introduction.serverInfo.getName());
            intent.putExtra("Title", introduction.videoInfo.getTitle());
            intent.putExtra("position", 0.0F);
            intent.putExtra("videoUrl", introduction.playUrl);
            // Sent as text here, unlike the int passed to startLocalPlay.
            intent.putExtra("videoId", Integer.toString(introduction.videoId));
            intent.putExtra("total", introduction.serialList.size());
            intent.putExtra("playnum", introduction.episodeIndex + 1);
            intent.putExtra("clicknum", introduction.clickNum);
            introduction.startActivity(intent);
            if (introduction.playerController.isShowing())
            {
                introduction.playerController.dismiss();
            }
            introduction.playerController.clearSelection();
        }
    }

    // Plays locally when fewer than two servers are known, otherwise lets the user pick one
    static void playOrChooseServer(VideoIntroduction introduction)
    {
        // With 0 or 1 servers this plays locally at once and marks the entry cell; with 2 or more
        // it shows the dialog, and the later message 1 leads to playVideo.
        if (introduction.app.serverList.size() < 2)
        {
            PlayLauncher.startLocalPlay(introduction, introduction.playUrl, introduction.videoId,
                    introduction.episodeIndex + 1, introduction.serialList.size(), introduction.videoInfo.getTitle(), 0L);
            if (introduction.serialList.size() > 1 && introduction.videoInfo.getChannel_id() != 4)
            {
                introduction.episodeGrid.findViewWithTag(introduction.episodeIndex).setBackgroundResource(R.drawable.bar_bg_dark);
            }
        }
        else if (introduction.app.serverList.size() > 1)
        {
            introduction.playerController.show();
        }
    }

    static void clearReceiver(VideoIntroduction introduction)
    {
        // Drops the reference only; it does not unregister the receiver.
        introduction.receiver = null;
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_info_layout);
        app = (SysApplication)getApplicationContext();        
        app.getInstance().addActivity(this);
        loadingDialog = ProgressDialog.show(this, "", "加载中,请稍候....");
        loadingDialog.setCancelable(true);
        contentLayout = (LinearLayout)findViewById(R.id.video_info_layout);
        introText = (TextView)findViewById(R.id.video_info_intro);
        titleText = (TextView)findViewById(R.id.video_info_title);
        scoreText = (TextView)findViewById(R.id.video_info_score);
        directorText = (TextView)findViewById(R.id.video_info_director);
        actorText = (TextView)findViewById(R.id.video_info_actor);
        tagsText = (TextView)findViewById(R.id.video_info_tags);
        playButton = (TextView)findViewById(R.id.video_info_play);
        coverImage = (ImageView)findViewById(R.id.video_info_cover);
        downloadButton = (ImageView)findViewById(R.id.video_info_download);
        episodeGrid = (MyGridView)findViewById(R.id.video_id_grid);
        scrollView = (ScrollView)findViewById(R.id.video_info_scroll_layout);
        // Starts the page at the top.
        scrollView.smoothScrollTo(0, 0);
        ratingBar = (RatingBar)findViewById(R.id.video_info_ratingbar);
        episodeContainer = (LinearLayout)findViewById(R.id.video_info_episode);
        // The receiver listens for "com.PlayNumChanged". It is unregistered on back, by the button
        // back to the main tabs, or at the latest in onDestroy.
        receiver = new NextEpisodeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.PlayNumChanged");
        registerReceiver(receiver,filter);//注册BroadcastReceiver
        // Started after every view is found, because message 0 from the load writes to those
        // views.
        loadThread.start();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // receiver is nulled after unregistering so onDestroy does not unregister it again,
            // which would throw IllegalArgumentException.
            if (receiver != null)
            {
                unregisterReceiver(receiver);
                receiver = null;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        if (receiver != null)
        {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // playerController exists only after message 0, so a page closed while still loading skips
        // release.
        if (playerController != null)
            playerController.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.a.a(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        com.umeng.a.a.b(this);
    }
}

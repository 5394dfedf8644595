/*
 * Shows playback controls either as this view itself, when inflated from XML, or as the content of
 * a popup placed under an anchor view when built in code. setAnchorView must run before show can
 * display anything: show needs an anchor with a window token, and in the code-built case
 * setAnchorView inflates the popup content. One Handler drives two timed jobs. FADE_OUT hides the
 * controls after a timeout, and DIS_PROGRESS refreshes the seek bar and time labels about once per
 * played second while the controls show. The seek and volume sliders share mDragging to pause that
 * refresh. Key, touch and button events call show to restart the timeout, and the player is
 * reached only through MediaPlayerControl.
 */
package cn.nordebex.android.video.play;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.nordebex.android.video.R;

import io.vov.utils.Log;
import io.vov.utils.StringUtils;

/**
 * A view containing controls for a media player: play/pause, previous and next
 * buttons, a progress slider, a volume slider and time labels.
 * <p>
 * Created in code, the controls are shown in a popup window placed at the bottom
 * edge of the view given to setAnchorView(). Inflated from an xml layout, the view
 * itself is shown and hidden. The controls hide after eight seconds without interaction.
 */
public class MediaController extends FrameLayout {
    /**
     * Set by setMediaPlayer. doPlayPause, the DIS_PROGRESS loop and updatePlayPauseButton (once a
     * pause button exists) call it without a null check, so it must be set before the controls are
     * shown or used.
     */
    MediaPlayerControl mPlayer;
    private Context mContext;
    private PopupWindow mWindow;

    /**
     * True from a successful show until hide. While it is true, show only refreshes and restarts
     * the timeout, and only then does DIS_PROGRESS reschedule itself.
     */
    boolean mShowing;
    /**
     * True while either slider is dragged. setProgress then returns 0 without moving the bar, so
     * the refresh loop does not fight the thumb.
     */
    boolean mDragging;
    /**
     * When true, each drag step seeks and music is muted during the drag; when false, one seek
     * happens on release.
     */
    boolean mInstantSeeking = true;
    private static final int sDefaultTimeout = 8000;
    private static final int FADE_OUT = 1;
    private static final int DIS_PROGRESS = 2;

    private View mAnchor;
    private View mRoot;
    private ImageButton mPauseButton;
    private ImageButton mPrevButton;
    private ImageButton mNextButton;
    private ProgressDialog mProgressDialog;
    private SeekBar mVolumeProgress;

    /**
     * Range 0..1000, so each step is a thousandth of mDuration.
     */
    SeekBar mProgress;

    OutlineTextView mInfoView;
    TextView mEndTime, mCurrentTime;
    /**
     * Last duration read by setProgress. The seek listener converts bar positions with it, so
     * before the first refresh it is 0 and every drag seeks to 0.
     */
    long mDuration;
    AudioManager mAM;
    /**
     * Maximum index of the music stream, used to map the 0..100 volume slider both ways.
     */
    int mMaxVolume;
    /**
     * -1 until initControllerView reads the stream volume.
     */
    private int mCurrentVolume = -1;


    private int mAnimStyle;
    /**
     * Set only by the XML constructor. It chooses between toggling this view's visibility and
     * showing or dismissing mWindow.
     */
    private boolean mFromXml = false;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;

    /**
     * The view is its own root. Looking up the controls waits for onFinishInflate, when the
     * children exist.
     */
    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = this;
        mFromXml = true;
        initAudio(context);
    }

    public MediaController(Context context) {
        super(context);
        // mFromXml is still false in this constructor and initAudio always returns true, so the
        // popup is always created here.
        if (!mFromXml && initAudio(context)) {
            initFloatingWindow();
        }
    }

    /**
     * Caches the audio service and the music stream's maximum volume for both sliders.
     */
    private boolean initAudio(Context context) {
        mContext = context;
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return true;
    }
    /**
     * Not focusable, so key events keep going to the focused window rather than the popup.
     * mAnimStyle starts as the platform default and setAnimationStyle can replace it before the
     * next show.
     */
    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
        mAnimStyle = android.R.style.Animation;
    }

    /**
     * Shown by show and hidden by hide; null is ignored.
     */
    private View mTitleView = null;
    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(View view) {
        mAnchor = view;
        if (!mFromXml) {
            // Clearing first keeps repeated calls from stacking a second copy of the layout.
            // makeControllerView inflates into this view and returns it, so mRoot is this and the
            // popup's content is this view.
            removeAllViews();
            mRoot = makeControllerView();
            mWindow.setContentView(mRoot);
            mWindow.setWidth(LayoutParams.FILL_PARENT);
            mWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        // Runs in both modes, so in XML mode the controls are bound a second time after
        // onFinishInflate. Listeners are replaced and the volume is read again.
        initControllerView(mRoot);
    }
 
    private SeekBar.OnSeekBarChangeListener volumeSetListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // An hour-long timeout keeps the controls up for the drag; onStopTrackingTouch
            // restores the default.
            show(3600000);
            mDragging = true;
            handler.removeMessages(DIS_PROGRESS);
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            // Changes made in code, such as setProgress in initControllerView, return here and
            // leave the volume alone.
            if (!fromuser) {
                return;
            }
            // Integer division rounds down: 50% with a maximum of 15 gives 750 / 100 = 7.
            int newVolume = progress * mMaxVolume / 100;
            // Flags of 0 ask for no system volume panel or sound.
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            mCurrentVolume = newVolume;
            if (mInfoView != null) {
                mInfoView.setText("" + progress + "%");
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mDragging = false;
            show();
            if (mInfoView != null) {
                mInfoView.setVisibility(View.GONE);
            }
            handler.removeMessages(DIS_PROGRESS);
            // The refresh loop restarts half a second after release.
            handler.sendMessageDelayed(handler.obtainMessage(DIS_PROGRESS), 500);
        }
    };
    
    /**
     * Finds and wires every control under v. The volume slider is used without a null check, so
     * the layout must contain it; the other controls are optional.
     */
    private void initControllerView(View v) {
    	mVolumeProgress = (SeekBar) v.findViewById(R.id.volume_seekbar);
    	mVolumeProgress.setMax(100);
    	mVolumeProgress.setOnSeekBarChangeListener(volumeSetListener);
        mCurrentVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Slider position as a percentage: volume 7 of 15 gives 700 / 15 = 46.
        int vsinit = 100 * mCurrentVolume / mMaxVolume;
        Log.e("initControllerView vsinit = " + vsinit);
        mVolumeProgress.setProgress(vsinit);
        
        mPauseButton = (ImageButton) v.findViewById(R.id.pause_button);
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(mPausePlayListener);
        }
        // Looked up on this view, which is mRoot in both modes, so the result is the same as
        // v.findViewById.
        mPrevButton = (ImageButton) findViewById(R.id.prev_button);
        if (null != mPrevButton) {
            mPrevButton.setOnClickListener(mPrevListener);
        }
        mNextButton = (ImageButton) findViewById(R.id.next_button);
        if (null != mNextButton) {
            mNextButton.setOnClickListener(mNextListener);
        }

        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_seekbar);
        if (mProgress != null) {
            mProgress.setOnSeekBarChangeListener(mSeekListener);
            mProgress.setThumbOffset(1);
            // Per-mille resolution, matching the /1000 conversions in the seek listener and
            // setProgress.
            mProgress.setMax(1000);
        }

        mEndTime = (TextView) v.findViewById(R.id.end_time);
        mCurrentTime = (TextView) v.findViewById(R.id.current_time);
    }

    /**
     * Also syncs the play/pause icon, so the player must be able to answer isPlaying at this
     * point.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePlayPauseButton();
    }


    /**
     * Set the view that is shown and hidden together with the controller.
     * @param v The view that is displayed in the title
     */
    public void setTitleView(View v) {
        mTitleView = v;
    }

    @Override
    public void onFinishInflate() {
        // In XML mode mRoot is this, set by the constructor.
        if (mRoot != null) {
            initControllerView(mRoot);
        }
    }

    public void setFileName(String name) {}

    public void setInfoView(OutlineTextView v) {
        mInfoView = v;
    }

    public void setDialog(ProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
    }


    private void setTitleVisibility(boolean visible) {
        if (mTitleView != null) {
            if (visible) {
                mTitleView.setVisibility(View.VISIBLE);
            } else {
                mTitleView.setVisibility(View.GONE);
            }
        }
    }

    public final void show() {
        show(sDefaultTimeout);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case FADE_OUT:
            	// An arg1 of 2 skips the hide. The FADE_OUT messages this class posts carry arg1
            	// 0, so they always hide.
            	if(msg.arg1 != 2){
            		hide();
            	}
                break;
            case DIS_PROGRESS:
            	long pos = setProgress();
                // The loop stops when the player is paused, the controls are hidden or a drag is
                // under way. show and onStopTrackingTouch start it again.
                if (!mDragging && mShowing && mPlayer.isPlaying()) {
                    msg = obtainMessage(DIS_PROGRESS);
                    // Aligns the next refresh to the next whole second: at position 12350 the
                    // delay is 1000 - 350 = 650 ms.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    updatePlayPauseButton();
                }
            	break;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            show(3600000);

            mDragging = true;
            handler.removeMessages(DIS_PROGRESS);

            if (mInstantSeeking) {
                // Music stays muted for the whole drag; onStopTrackingTouch unmutes it in either
                // mode.
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            if (mInfoView != null) {
                mInfoView.setText("");
                mInfoView.setVisibility(View.VISIBLE);
            }
        }

        // Set once a drag has sought; every progress change of the drag seeks, so playing goes on
        // where the bar is dropped. It is reset when the drag stops.
        boolean seeking;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }

            // Example: mDuration 600000 and progress 250 give 150000 ms. Because mDuration is a
            // long, the product does not overflow.
            long newposition = mDuration * progress / 1000;
            String time = StringUtils.generateTime(newposition);
            if (mInstantSeeking) {
                seeking = true;
                mPlayer.seekTo(newposition);
            }
            if (mInfoView != null) {
                mInfoView.setText(time);
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(time);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!mInstantSeeking) {
                // Without instant seeking, the single seek uses the final bar position.
                mPlayer.seekTo(mDuration * bar.getProgress() / 1000); 
            }
            if (mInfoView != null) {
                mInfoView.setVisibility(View.GONE);
            }
            show(sDefaultTimeout);

            mDragging = false;
            // The refresh resumes half a second after release.
            handler.sendEmptyMessageDelayed(DIS_PROGRESS, 500);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
        }
    };

    public void setInstantSeeking(boolean seekWhenDragging) {
        mInstantSeeking = seekWhenDragging;
    }

    /**
     * Displays the controls if they are hidden and the anchor is attached to a window, then syncs
     * the icon, starts a refresh and restarts the fade. Without a window token nothing is
     * displayed, but the refresh and fade messages are still posted.
     */
    public final void show(int timeout) {
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
            // The loading dialog is dismissed the first time the controls appear.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            updateButtonsEnabled();
            setTitleVisibility(true);
            if (mFromXml) {
                setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];
                mAnchor.getLocationOnScreen(location);
                Rect anchorRect =
                    new Rect(location[0], location[1], location[0] + mAnchor.getWidth(), location[1]
                            + mAnchor.getHeight());
                mWindow.setAnimationStyle(mAnimStyle);
                // With NO_GRAVITY the x and y are screen offsets, so the popup's top-left lands at
                // the anchor's left edge and bottom edge.
                mWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY , anchorRect.left, anchorRect.bottom);
            }
            mShowing = true;
            if (mShownListener != null) {
                mShownListener.onShown();
            }
        }
        updatePlayPauseButton();
        handler.sendEmptyMessage(DIS_PROGRESS);
        // A timeout of 0 keeps the controls up until hide, but it leaves any fade already pending
        // in place rather than cancelling it.
        if (timeout != 0) {
            handler.removeMessages(FADE_OUT);
            handler.sendMessageDelayed(handler.obtainMessage(FADE_OUT), timeout);
        }
    }

    public final long getCurrentPosition() {
    	return mPlayer.getCurrentPosition();
    }

    public final long getDuration() {
    	return mPlayer.getDuration();
    }

    public final boolean isShowing() {
        return mShowing;
    }

    /**
     * Returns the current position in ms, or 0 when there is no player or a drag is under way. It
     * also stores the duration in mDuration for the seek listener.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        // A duration of 0 or less leaves the bar where it is, but mDuration and the labels are
        // still updated.
        if (mProgress != null && duration > 0) {
            // Example: 90000 ms of 600000 gives 150. The 1000L keeps the product in long.
            long pos = 1000L * position / duration;
            mProgress.setProgress((int)pos);
        }
        mDuration = duration;
        if (mEndTime != null) {
            mEndTime.setText(StringUtils.generateTime(mDuration));
        }

        if (mCurrentTime != null) {
            mCurrentTime.setText(StringUtils.generateTime(position));
        }

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(sDefaultTimeout);
        // Every touch is consumed and restarts the timeout.
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        // Returning false lets the trackball event carry on to other handlers.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // A repeat count of 0 makes a held key toggle play and pause only once, and only its press
        // toggles: the release is consumed without toggling again.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                doPlayPause();
            }
            show(sDefaultTimeout);
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePlayPauseButton();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            // Any other key restarts the timeout and is then dispatched as usual.
            show(sDefaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    private OnClickListener mPausePlayListener = new OnClickListener() {
        public void onClick(View v) {
            doPlayPause();
            // After a click the controls stay up for an hour, or until hidden.
            show(3600000);
        }
    };

    /**
     * Toggles based on the player's current state, then refreshes the icon to match.
     */
    final void doPlayPause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePlayPauseButton();
    }

    final void updatePlayPauseButton() {
        if (mRoot == null || mPauseButton == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPauseButton.setBackgroundResource(R.drawable.player_pause);
        } else {
            mPauseButton.setBackgroundResource(R.drawable.player_play);
        }
    }

    /**
     * Only disables the pause button; it never enables it again. An IncompatibleClassChangeError,
     * such as AbstractMethodError from a player class without canPause, is caught and leaves the
     * button as it is.
     */
    private void updateButtonsEnabled() {
    	try {
	        if (mPauseButton != null && !mPlayer.canPause()) {
	            mPauseButton.setEnabled(false);
	        }
    	}catch(IncompatibleClassChangeError s){
    		
    	}
    }

    private OnClickListener mPrevListener = new OnClickListener() {
        public void onClick(View v) {
        	show(3600000);
        }
    };
    
    private OnClickListener mNextListener = new OnClickListener() {
        public void onClick(View v) {
        	show(3600000);
        }
    };
    
    /**
     * Does nothing without an anchor or when already hidden.
     */
    public final void hide() {
        if (mAnchor == null) {
            return;
        }
        if (mShowing) {
            try {
                // A FADE_OUT that is still pending is not removed. When it fires, it calls hide,
                // which does nothing because mShowing is false.
                handler.removeMessages(DIS_PROGRESS);
                if (mFromXml) {
                    setVisibility(View.GONE);
                } else {
                    mWindow.dismiss();
                }
                setTitleVisibility(false);
            } catch (IllegalArgumentException ex) {
                Log.d("MediaController already removed");
            }
            mShowing = false;
            if (mHiddenListener != null) {
                mHiddenListener.onHidden();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        // Runs after the pause button is enabled, so it disables the button again when the player
        // cannot pause.
        updateButtonsEnabled();
        super.setEnabled(enabled);
    }

    private View makeControllerView() {
        // With this as the root, the layout is attached to this view and the call returns this
        // view.
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.media_controller, this);
    }

	public void setAnimationStyle(int animationStyle) {
		mAnimStyle = animationStyle;
	}

	public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    /**
     * The player the controller drives. Times are milliseconds.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        boolean canPause();
    }

    /**
     * Set with setOnShownListener; told each time the controls are shown.
     */
    public interface OnShownListener {
        void onShown();
    }

    /**
     * Set with setOnHiddenListener; told each time the controls are hidden.
     */
    public interface OnHiddenListener {
        void onHidden();
    }
    
}

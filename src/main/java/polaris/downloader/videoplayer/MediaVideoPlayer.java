/*
 * Hosts a video view under gesture-driven overlays. Horizontal swipes seek, and vertical swipes
 * change window brightness or music-stream volume; each shows its value in the centre info dialog.
 * Touches on the video holder go to touchListener, and gestureHelper wraps a GestureDetector with
 * a double-tap listener. Controllers (the bottom bar plus a top bar passed in through setActivity)
 * slide in and out with animations, while a Handler carries timed messages that are posted or
 * removed as controllers show, hide, pause and start. setActivity must run before the controllers
 * animate, because topBar is only assigned there.
 */
package polaris.downloader.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import callbacks.HandlerCallback;

import polaris.downloader.support.AnimRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import l6.b_2;

import gestures.DoubleTapCallback;
import gestures.GestureCallback;

import settings.AppSettings;

import app.media.PolyAdapter;

import app.videoplayer.ui.PlayerAnimationListener;
import app.videoplayer.ui.PlayerClickListener;
import app.videoplayer.ui.PlayerErrorHandler;
import app.videoplayer.ui.PlayerTouchListener;
import app.videoplayer.ui.VideoPlayerCallback;

import events.PlayerEventAdapter;

import polaris.downloader.BrowserApp;
import polaris.player.videoplayer.widget.media.PolarisVideoView;

public class MediaVideoPlayer extends FrameLayout {

    /**
     * startPlayback seeks only when the position is at least this value, so 0 and any positive
     * position seek and a negative one plays from where the view already is.
     */
    public static final int INVALID_POSITION = 0;

    /**
     * Message codes sent through handler and read by HandlerCallback; several methods here post or
     * remove them to start and stop timed work.
     */
    private static final int MSG_SEEK_BEGIN = 10;
    private static final int MSG_TOUCH_ZOOM = 11;
    private static final int MSG_HIDE_CONTROLLER = 12;
    private static final int MSG_SHOW_TOP_CONTROLLER = 13;
    private static final int MSG_HIDE_TOP_CONTROLLER = 14;

    /**
     * Delay for MSG_HIDE_CONTROLLER, used by both toggleControllers and resetHideTimer.
     */
    private static final int DEFAULT_CONTROLLERS_TIMEOUT_MS = 5_000;

    public FrameLayout videoHolder;
    public PolarisVideoView videoView;

    // "lock" button
    public ImageView lockButton;
    // rotation button
    public ImageView rotationSwitch;
    // View in the center of the screen, displays some info
    public MediaInfoDialog infoDialog;
    // The wizard that the user can skip.
    public ImageView wizardView;
    // Bottom control bar
    public MediaControllerBar controllerBar;
    // Loading indicator
    public ProgressBar loadingPanel;
    public PolyAdapter gestureHelper;
    public View topBar;

    public Activity activity;

    public String videoPath;

    /**
     * The fields below are snapshots taken when a gesture begins; scrubBy, adjustBrightness and
     * adjustVolume add the swipe offset to them instead of to the live values.
     */
    public MotionEvent touchEvent;
    public int seekStartPosition;
    public float startBrightness;
    public int startVolume;  // Volume when the swipe begins
    /**
     * Set true only when controllers are shown during playback, and set false again on pause or
     * hide.
     */
    public boolean refreshingPosition = false;

    public int screenWidth;   // The width of the screen
    public int screenHeight;   // The height of the screen

    // If true, the controllers are hidden after a delay
    public boolean autoHideControllers = true;

    // Controllers State
    public boolean controllersHidden = false;

    public boolean locked = false;
    public boolean playing = false;
    public boolean prepared = false;

    public int state = 1;

    public MediaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MediaVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Field initializers run after super() but before the constructor body, so these listeners
     * already exist when initViews attaches them.
     */
    public final PlayerClickListener lockClickListener = new PlayerClickListener(this, 1);

    public final Handler handler = new Handler(new HandlerCallback(this, 5));

    public final PolyAdapter controlInterface = new PolyAdapter(this, 20);

    public final PlayerEventAdapter infoListener = new PlayerEventAdapter(this, 18);

    public final PlayerErrorHandler completionListener = new PlayerErrorHandler(this);

    public final GestureCallback gestureListener = new GestureCallback(this, 2);

    public final PlayerTouchListener touchListener = new PlayerTouchListener(this);

    public final void initViews(Context context) {
        View.inflate(context, LayoutRes.mp_media_player, this);

        videoHolder = findViewById(IdRes.mp_video_holder);
        videoView = findViewById(IdRes.mp_video_view);
        lockButton = findViewById(IdRes.mp_lock);
        infoDialog = findViewById(IdRes.mp_info_dialog);
        wizardView = findViewById(IdRes.mp_wizard);
        controllerBar = findViewById(IdRes.mp_media_controller_bar);
        loadingPanel = findViewById(IdRes.mp_loading_panel);
        rotationSwitch = findViewById(IdRes.media_rotation_switch);

        lockButton.setOnClickListener(lockClickListener);
        rotationSwitch.setOnClickListener(lockClickListener);
        controllerBar.setMediaControlInterface(controlInterface);

        videoHolder.setOnTouchListener(touchListener);

        // The helper's target is cast to GestureDetector, so it must be built with one for the
        // double-tap listener to attach.
        gestureHelper = new PolyAdapter(context, gestureListener);
        ((GestureDetector) gestureHelper.target).setOnDoubleTapListener(new DoubleTapCallback(this, 1));

        // Every overlay starts invisible; the controller bar's visibility is later checked by
        // showControllers and hideControllers to decide whether to animate.
        controllerBar.setVisibility(INVISIBLE);
        lockButton.setVisibility(INVISIBLE);
        infoDialog.setVisibility(INVISIBLE);
        wizardView.setVisibility(INVISIBLE);
        loadingPanel.setVisibility(INVISIBLE);

        // The size is read once at construction; scrubBy, adjustBrightness and adjustVolume scale
        // swipes by it.
        readScreenSize();
    }

    public void setVideoSource(int source) {
    }

    public final void readScreenSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /**
     * Static accessor so code outside the class can read the private width.
     */
    public static int screenWidthOf(MediaVideoPlayer player) {
        return player.getScreenWidth();
    }

    private int getScreenWidth() {
        return screenWidth;
    }

    private int getScreenHeight() {
        return screenHeight;
    }

    public void setAutoHideControllers(boolean autoHide) {
        this.autoHideControllers = autoHide;
    }

    public boolean getAutoHideControllers() {
        return autoHideControllers;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void setMediaPlayerInterface(VideoPlayerCallback callback) {
    }

    public final void showInfo(int infoType, String infoText) {
        // Nothing is shown while the loading spinner is visible, so gesture feedback never covers
        // it.
        if (loadingPanel.getVisibility() == VISIBLE) return;
        infoDialog.setVisibility(VISIBLE);
        infoDialog.setInfoType(infoType);
        infoDialog.setInfoText(infoText);
    }

    /**
     * The icon depends on locked, and the button is made visible in both cases.
     */
    public final void updateLockIcon() {
        if (locked) {
            lockButton.setImageResource(DrawableRes.ic_ico_lock_off);
        } else {
            lockButton.setImageResource(DrawableRes.ic_ico_lock_on);
        }

        lockButton.setVisibility(View.VISIBLE);
    }

    public final void scheduleHide() {
        // Removing before posting keeps only one pending message, so each gesture step pushes the
        // 3 s delay back.
        handler.removeMessages(MSG_SHOW_TOP_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_SHOW_TOP_CONTROLLER, 3000);
    }

    /**
     * Maps a horizontal swipe to a position where two thirds of the screen width spans the whole
     * duration. Example: width 1080 gives a 720 px span; with duration 600000 ms and offset 180,
     * target = seekStartPosition + 150000. With commit false it only previews the time; it does
     * nothing without a path or while locked.
     */
    public final void scrubBy(int offset, boolean commit) {
        if (TextUtils.isEmpty(videoPath) || locked) {
            return;
        }
        int target = seekStartPosition + (int) ((float) offset / (getScreenWidth() * 2f / 3f)
                * (videoView.getDuration()));

        // Clamped to 0..duration so a long swipe never seeks before the start or past the end.
        if (target < 0) {
            target = 0;
        }
        if (target > videoView.getDuration()) {
            target = videoView.getDuration();
        }

        if (commit) {
            // Only a committed scrub seeks, and the bar is refreshed right away instead of waiting
            // for a handler tick.
            videoView.seekTo(target);
            refreshPosition();
            refreshBuffer();
        }

        // An offset of 0 keeps the rewind icon.
        int icon = DrawableRes.ic_fast_rewind_white_24dp;
        if (offset > 0) {
            icon = DrawableRes.ic_fast_forward_white_24dp;
        }
        // the position is a duration, so it is formatted without a time zone offset
        SimpleDateFormat timeFormat = new SimpleDateFormat(target >= 3600000 ? "HH:mm:ss" : "mm:ss");
        // Hours show from one hour on, so 3725000 ms shows as 01:02:05.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        showInfo(icon, timeFormat.format(new Date(target)));

        scheduleHide();
    }

    /**
     * Half the screen height covers the full 0..1 brightness range. Example: height 1920 gives
     * 960; startBrightness 0.5 with yOffset 240 yields 0.75, shown as 75%. The result is floored
     * at 0.004 rather than 0 and capped at 1.
     */
    public static void adjustBrightness(MediaVideoPlayer player, int yOffset) {
        if (player.locked) return;

        float brightness = player.startBrightness + (float) yOffset / (player.getScreenHeight() / 2);
        if (brightness <= 0) {
            brightness = 0.004f;
        }
        if (brightness > 1) {
            brightness = 1;
        }

        // Without setActivity, the context is cast to Activity, so the view must then sit directly
        // in an Activity context.
        Activity hostActivity = player.activity;
        if (hostActivity == null) {
            hostActivity = (Activity) player.getContext();
        }
        WindowManager.LayoutParams lpa = hostActivity.getWindow().getAttributes();
        lpa.screenBrightness = brightness;

        hostActivity.getWindow().setAttributes(lpa);

        player.showInfo(DrawableRes.ic_brightness_high_white_24dp, Integer.toString((int) (brightness * 100)) + "%");

        player.scheduleHide();
    }

    /**
     * Half the screen height spans the full music-stream range. Multiplying before dividing keeps
     * small swipes from rounding to zero: max 15, height 1920, yOffset 320 gives 320*15/960 = 5
     * steps, shown as 5*100/15 = 33%.
     */
    public static void adjustVolume(MediaVideoPlayer player, int yOffset) {
        if (player.locked) return;

        AudioManager audioManager = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int targetVolume = player.startVolume + yOffset * maxVolume / (player.getScreenHeight() / 2);
        if (targetVolume < 0) {
            targetVolume = 0;
        }
        if (targetVolume > maxVolume) {
            targetVolume = maxVolume;
        }
        audioManager = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Any exception from setting the volume is ignored, and the computed target is still
        // shown.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        } catch (Exception e) {
            // Don't do anything
        }
        player.showInfo(targetVolume > 0 ? DrawableRes.ic_volume_up_white_24dp : DrawableRes.ic_volume_mute_white_24dp,
                Integer.toString(targetVolume * 100 / ((AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE)).
                        getStreamMaxVolume(AudioManager.STREAM_MUSIC)) + "%");
        player.scheduleHide();
    }

    /**
     * Listeners are re-registered on every call, since resumePlayback also comes through here. The
     * loading panel shows until prepared becomes true, which is not set in this class. Then either
     * the wizard or the controllers appear.
     */
    public final void startPlayback(int position) {
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(new PlayerErrorHandler(this));
        videoView.setOnInfoListener(new b_2(this, 25));

        if (position >= INVALID_POSITION) {
            videoView.seekTo(position);
        }

        playing = true;
        videoView.start();

        if (!prepared) {
            infoDialog.setVisibility(INVISIBLE);
            loadingPanel.setVisibility(VISIBLE);
        }

        AppSettings appSettings = BrowserApp.instance.appSettings;
        // When the wizard preference is true, the wizard shows, its show time is stored and its
        // counter at PROPERTIES[67] goes up by one; MSG_HIDE_TOP_CONTROLLER follows after 3 s.
        if ((Boolean) appSettings.wizardPreference.getValue(appSettings,
                AppSettings.PROPERTIES[65])) {
            wizardView.setVisibility(VISIBLE);
            BrowserApp.instance.appSettings.setWizardShownTime(System.currentTimeMillis());
            AppSettings appSettings2 = BrowserApp.instance.appSettings;
            appSettings2.wizardCountPreference.setValue(appSettings2,
                    AppSettings.PROPERTIES[67], ((Number) appSettings2.wizardCountPreference.getValue(appSettings2,
                            AppSettings.PROPERTIES[67])).intValue() + 1);
            handler.sendEmptyMessageDelayed(MSG_HIDE_TOP_CONTROLLER, 3000);
            wizardView.setOnClickListener(new PlayerClickListener(this, 0));
        } else {
            toggleControllers();
        }
    }

    /**
     * Stops the hide timer and position updates, so a paused player keeps its controllers until
     * the next hide. With showUI true, toggleControllers shows them again and restarts the timer.
     */
    public final void pausePlayback(boolean showUI) {
        playing = false;
        videoView.pause();
        controllerBar.setPlayState(playing);

        handler.removeMessages(MSG_HIDE_CONTROLLER);
        refreshingPosition = false;
        handler.removeMessages(MSG_SEEK_BEGIN);

        if (showUI) {
            toggleControllers();
        }
    }

    public final void showControllers() {
        // The state and progress are refreshed even when the bar is already visible; the
        // animations then run only when it is not.
        controllerBar.setPlayState(playing);
        refreshBuffer();
        refreshPosition();
        if (controllerBar.getVisibility() == VISIBLE) {
            return;
        }
        if (controllerBar.getVisibility() != VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.mp_anim_enter_from_top);
            animation.setAnimationListener(new PlayerAnimationListener(this, 1));
            topBar.clearAnimation();
            topBar.startAnimation(animation);

        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.mp_anim_enter_from_bottom);
        animation.setAnimationListener(new PlayerAnimationListener(this, 3));
        controllerBar.clearAnimation();
        controllerBar.startAnimation(animation);
    }

    public final void hideControllers() {
        // The rotation switch, lock button and info dialog disappear at once, while the bars
        // animate out only when the bottom bar is visible.
        rotationSwitch.setVisibility(INVISIBLE);
        if (controllerBar.getVisibility() == VISIBLE) {
            if (controllerBar.getVisibility() == VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.mp_anim_exit_from_top);
                animation.setAnimationListener(new PlayerAnimationListener(this, 2));
                topBar.clearAnimation();
                topBar.startAnimation(animation);
            }

            Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.mp_anim_exit_from_bottom);
            animation.setAnimationListener(new PlayerAnimationListener(this, 0));
            controllerBar.clearAnimation();
            controllerBar.startAnimation(animation);
        }
        lockButton.setVisibility(INVISIBLE);
        infoDialog.setVisibility(INVISIBLE);

        controllersHidden = true;
        refreshingPosition = false;

        // Removing the timed messages keeps a pending tick from reshowing or updating hidden
        // controls.
        handler.removeMessages(MSG_SEEK_BEGIN);
        handler.removeMessages(MSG_TOUCH_ZOOM);
        handler.removeMessages(MSG_HIDE_CONTROLLER);
    }

    public final void toggleControllers() {
        // Despite its name, this always shows. When locked, only the lock button appears.
        // Otherwise both bars appear, MSG_TOUCH_ZOOM is sent, and MSG_SEEK_BEGIN is sent while
        // playing. In both cases the 5 s hide timer restarts if auto-hide is on.
        controllersHidden = false;

        if (locked) {
            rotationSwitch.setVisibility(INVISIBLE);
            lockButton.setVisibility(VISIBLE);
        } else {
            rotationSwitch.setVisibility(VISIBLE);
            showControllers();
            updateLockIcon();
            handler.sendEmptyMessage(MSG_TOUCH_ZOOM);
            if (playing) {
                refreshingPosition = true;

                handler.sendEmptyMessage(MSG_SEEK_BEGIN);
            }
        }

        if (autoHideControllers) {
            handler.removeMessages(MSG_HIDE_CONTROLLER);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, DEFAULT_CONTROLLERS_TIMEOUT_MS);
        }
    }

    /**
     * Updates the time text of the controller bar.
     */
    public final void refreshPosition() {
        controllerBar.updateTimeText(videoView.getCurrentPosition(), videoView.getDuration());
    }

    public final void refreshBuffer() {
        // The bar is skipped while its tracking flag is set, so a refresh cannot move it under the
        // user's finger.
        if (controllerBar.tracking) {
            return;
        }

        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        int buffer = videoView.getBufferPercentage();
        int percentPosition = 0;
        // Percent of duration in integer math: position 30000 of 120000 gives 25. A zero duration
        // leaves it at 0.
        if (duration > 0) {
            percentPosition = 100 * position / duration;
        }
        // local files show no buffer progress
        int percentBuffer = buffer;
        if (videoPath != null) {
            if (videoPath.startsWith("/") ||
                    (videoPath.startsWith("file://") && !videoPath.startsWith("file:///android_asset/")
                            && !videoPath.startsWith("file:///android_res/"))) {
                percentBuffer = 0;
            }
        }

        controllerBar.updateProgress(percentPosition, percentBuffer);
    }

    public final void setActivity(Activity activity, View topBar) {
        // Supplies the window that adjustBrightness changes and the top bar that the show and hide
        // animations move.
        this.activity = activity;
        this.topBar = topBar;
    }

    public final void startPlayback(String path, int position) {
        // videoPath must be set before playback because scrubBy and refreshBuffer read it.
        videoPath = path;
        videoView.setVideoPath(path);
        startPlayback(position);
    }

    public final void resumePlayback(int position) {
        startPlayback(position);
    }

    public final void resetHideTimer() {
        // Unlike toggleControllers, this restarts the timer even when autoHideControllers is
        // false.
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, DEFAULT_CONTROLLERS_TIMEOUT_MS);
    }

    // Animation-end hooks; PlayerAnimationListener sets the bars' visibility itself.
    public static void onControllerShown(MediaVideoPlayer player) {
    }

    public static void onControllerHidden(MediaVideoPlayer player) {
    }

    public static void onTopBarShown(MediaVideoPlayer player) {
    }

    public static void onTopBarHidden(MediaVideoPlayer player) {
    }
}

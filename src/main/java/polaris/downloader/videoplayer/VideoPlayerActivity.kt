package polaris.downloader.videoplayer

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.AbstractAdProvider
import ads.AdManager
import com.google.android.gms.internal.play_billing.ChunkTable
import tracking.AdEventTracker
import res.DimenRes
import polaris.downloader.support.IdRes
import polaris.downloader.support.LayoutRes
import analytics.Analytics
import polaris.downloader.BrowserApp
import polaris.downloader.base.BaseActivity
import polaris.downloader.browser.activity.BrowserActivity
import polaris.downloader.download.PendingAction
import polaris.downloader.filesmanager.sub.FilesListActivity
import util.MediaPlayerCallbacks
import app.download.pool.DownloadExecutor
import app.util2.AppUtils
import app.util2.PathResolver
import app.videoplayer.ui.PlayerShareOpenListener
import app.videoplayer.ui.PlayerUiVisibilityListener
import java.util.ArrayList

class VideoPlayerActivity : BaseActivity() {

    private var mediaPlayer: MediaVideoPlayer? = null

    // Member variables used to store our saved state.
    @JvmField
    var videoPath: String? = null

    private var savedPosition: Int = 0

    private var resumeReady: Boolean = false

    private var loadAdView: RelativeLayout? = null

    private var toolBar: View? = null

    private var fromNotify: Boolean = false

    private val extraVideoSource = "EXTRA_VIDEO_SOURCE"

    private val defaultSourceType = 5

    private val fileUrlKey = "FILE_URL"

    val currentPositionKey = "CURRENT_POSITION"

    /**
     * Finish the activity.
     */
    override fun finish() {
        ChunkTable.logEvent(null, "video_play_exit")
        val player = mediaPlayer
        if (player != null) {
            DownloadExecutor.getInstance().enqueue(PendingAction(player, 14))
        }
        // Opened from a notification, leaving the player starts the file list on the video
        // category.
        if (fromNotify) {
            val bundle = Bundle()
            bundle.putString("file_category_index", "video")
            val intent = Intent(this, FilesListActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        ChunkTable.logEvent(null, "ad_videoexit_come")
        val app = BrowserApp.attachedInstance
        val settings = app?.appSettings
        // No exit ad is tried when the app or its settings are missing or ads were removed.
        if (app == null || settings == null || settings.isPremium) {
            ChunkTable.logEvent(null, "ad_videoexit_ad_close")
        } else {
            ChunkTable.logEvent(null, "ad_videoexit_ad_open")
            // An ad is looked up only when a network connection exists. Otherwise only the
            // no-network event is logged.
            if (AppUtils.isNetworkConnected(BrowserApp.attachedInstance)) {
                Analytics.getInstance().javaClass
                Analytics.logEvent(null, "ad_videoexit_with_network")
                val ad: AbstractAdProvider?
                val adTypes = ArrayList<String>()
                // The ad types are passed to findAd in this order.
                adTypes.add("ab_interstitial_h")
                adTypes.add("ab_interstitial_m")
                adTypes.add("lovin_media_interstitial")
                adTypes.add("ab_interstitial")
                ad = AdManager.findAd(this, adTypes, true, true, "slot_video_InterstitialAd", "slot_tab_InterstitialAd")
                // With an ad found, the player is hidden and the load overlay shown. After 500 ms
                // the ad is shown and super.finish runs. The return skips the immediate finish
                // below. super.finish is used so this override, and its exit events, do not run a
                // second time.
                if (ad != null) {
                    mediaPlayer?.visibility = View.GONE
                    loadAdView?.visibility = View.VISIBLE
                    ChunkTable.logEvent(null, "ad_videoexit_adshow")
                    AdEventTracker.logAdShow(ad, "ad_videoexit_adshow")
                    loadAdView?.postDelayed({
                        ad.show(this, "video exit")
                        super.finish()
                    }, 500)
                    return
                }
            } else {
                ChunkTable.logEvent(null, "ad_videoexit_with_no_network")
            }
        }
        // Reached when no ad is shown, so the activity finishes at once.
        super.finish()
    }

    /**
     * The configuration change listener. This allows us to make manual
     * layout changes when the video player changes orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After rotation the player re-reads the screen size. The info dialog's top margin is
        // reloaded from the dimension resource, then the toolbar margins are reapplied.
        if (mediaPlayer != null) {
            // Call the media vidoe player so that it can do post configuration
            // change processing
            mediaPlayer!!.readScreenSize()
            // Setup the info dialog to be positioned correctly
            val mlp = mediaPlayer!!.infoDialog.layoutParams as ViewGroup.MarginLayoutParams
            // Set the top margin
            mlp.topMargin = mediaPlayer!!.context.resources.
                    getDimensionPixelSize(DimenRes.mp_info_dialog_margin_top)
            // Apply the layout parameter update
            mediaPlayer!!.infoDialog.layoutParams = mlp

            updateToolBarMargins()
        }
    }

    /**
     * Called when the activity is created. This either initializes new member
     * variables or takes saved values and is during a configuration change or
     * pause.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must come before setContentView, or the platform throws.
        super.onCreate(savedInstanceState)
        // Attach a visibility listener to re-hide the system UI
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        val decorView = window.decorView
        // The listener re-hides the system UI whenever its visibility changes.
        decorView.setOnSystemUiVisibilityChangeListener(PlayerUiVisibilityListener(this))
        // Hide the notification bar
        setFullscreenFlags()
        // Setup our layout
        setContentView(LayoutRes.mp_video_player_activity)

        // Failures here are swallowed, including a missing BrowserActivity instance. Playback
        // setup continues either way.
        try {
            fromNotify = intent.getBooleanExtra("fromNotify", false)
            AdManager.getInstance(this, "slot_video_InterstitialAd").loadAds(this)

            val instance = BrowserActivity.current
            android.os.Handler(instance!!.mainLooper).sendEmptyMessage(119)
        } catch (e: Exception) {
        }

        // Restore from previous state, if necessary
        if (savedInstanceState != null) {
            // Restore videoPath and the saved playback position
            videoPath = savedInstanceState.getString(fileUrlKey)
            // videoPath restored here is always replaced by the intent data below. Only
            // savedPosition survives.
            savedPosition = savedInstanceState.getInt(currentPositionKey)
        }

        toolBar = findViewById<View>(IdRes.tool_bar)
        loadAdView = findViewById<RelativeLayout>(IdRes.load_ad)
        // Get the media player
        val player = findViewById<View>(IdRes.media_player) as MediaVideoPlayer
        mediaPlayer = player
        player.setMediaPlayerInterface(MediaPlayerCallbacks(13))
        mediaPlayer!!.setActivity(this, toolBar)

        // Grab the intent to determine the video path
        val intent = intent
        // resumeReady is true so the first onResume starts playback from savedPosition instead of resuming.
        videoPath = PathResolver.getPath(this, intent.data)
        resumeReady = true
        intent.getIntExtra(extraVideoSource, defaultSourceType)

        // Without a resolvable path the activity finishes through the override, so exit logging
        // and the ad logic still run. The return skips the toolbar setup.
        if(videoPath==null){
            finish()
            return
        }
        resumeReady = true

        (findViewById<ImageView>(IdRes.tool_hashtag))!!.visibility = View.GONE
        (findViewById<ImageView>(IdRes.tool_copy))!!.visibility = View.GONE
        findViewById<View>(IdRes.tool_open_in_instagram)!!.visibility = View.GONE
        findViewById<View>(IdRes.tool_repost)!!.visibility = View.GONE
        findViewById<View>(IdRes.tool_back)!!.setOnClickListener(PlayerShareOpenListener(this,0))
        val titleView = findViewById<TextView>(IdRes.mp_status_title)
        titleView?.let {
            // The title is the last segment of the path, usually the file name.
            it.text = Uri.parse(videoPath)?.lastPathSegment
        }
        findViewById<View>(IdRes.tool_share)?.setOnClickListener(PlayerShareOpenListener(this,1))
        findViewById<View>(IdRes.tool_open)?.setOnClickListener(PlayerShareOpenListener(this,2))

        Analytics.getInstance().javaClass
        Analytics.logEvent(null, "downloaded_play_show")
        Analytics.getInstance().javaClass
        Analytics.trackEvent("downloaded_play_show")

        // This sets the margins for the orientation at launch. Later rotations go through
        // onConfigurationChanged.
        updateToolBarMargins()
    }

    /**
     * The pause callback. This is when the video should be stopped to
     * prevent the video from continuing to decode/play in the background.
     */
    override fun onPause() {
        // resumeReady is cleared so the next onResume resumes at savedPosition instead of
        // restarting.
        super.onPause()
        // Tell the media player to pause
        mediaPlayer!!.pausePlayback(false)
        // Save the current playback position (for config changes)
        savedPosition = mediaPlayer!!.currentPosition
        // Flag that we will be able to resume with restorePlayback
        resumeReady = false
    }

    /**
     * Restore the state of the application from a previous invocation. This code
     * restores the app from a pause or configuration change.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Get the cached video file name (can be either a URL or a path)
        videoPath = savedInstanceState.getString(fileUrlKey)
        // Get the saved position that we were at
        savedPosition = savedInstanceState.getInt(currentPositionKey)
        // Call super to restore the UI and state of the video player
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
    Resume the video when the application comes back from a paused state.  If
     * we were playing before the onPause, resume playing
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(videoPath)) {
            if (resumeReady) {
                // resumeReady is true only between onCreate and the first onPause.
                mediaPlayer!!.startPlayback(videoPath, savedPosition)
            } else {
                mediaPlayer!!.resumePlayback(savedPosition)
            }
        }
    }

    /**
     * Utility method to hide the over-scan.
     */
    fun setFullscreenFlags() {
        val decorView = window.decorView
        // Hide both the navigation bar and the status bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * updateToolBarMargins: 修改toolBar边距
     */
    private fun updateToolBarMargins() {
        var params: ConstraintLayout.LayoutParams? = null
        // The margins are raw pixels, 40 on top in portrait and none in landscape. Any other
        // orientation leaves the toolbar unchanged.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // The cast throws if the toolbar is missing or not inside a ConstraintLayout.
                params = toolBar?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 40, 0, 0)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                params = toolBar?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
            }
            else -> return
        }
        toolBar!!.layoutParams = params
    }

    /**
     * Saves the current state of the video player so that it can be restored
     * if the activity is restarted during the playing of the video.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Store the file path and current position
        outState.putString(fileUrlKey, videoPath)
        // This stores the player's live position, not savedPosition, so the value reflects the
        // moment of saving.
        outState.putInt(currentPositionKey, mediaPlayer!!.currentPosition)
    }

    /**
     * The focus change listener. This is used to handle cases where we previously
     * hid the navigation bar when the application got focus, but now it is not
     * getting focus any longer. This is done via user interaction.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // IMMERSIVE_STICKY flags can be lost while focus is away, so they are reapplied each time
        // focus returns.
        if (hasFocus) {
            // Whenever the app gains focus after having focus taken
            // away, hide the navigation bar again (if enabled)
            setFullscreenFlags()
        }
    }

    companion object {

        private const val INITIAL_INDEX = 0

    }

}

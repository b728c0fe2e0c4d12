/*
 * Dispatches clicks on the video player by the mode given at construction. Mode 0 dismisses the
 * gesture wizard; any other mode reads the clicked view's id and either toggles the screen lock or
 * flips the activity's requested orientation. All state it touches, meaning the handler,
 * controllers, lock flag and views, lives in the shared MediaVideoPlayer.
 */
package app.videoplayer.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import polaris.downloader.BrowserApp;
import polaris.downloader.videoplayer.MediaVideoPlayer;

import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;

public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaVideoPlayer player;

    // Handles click events of the video player: dismissing the gesture wizard (mode 0),
    // the lock button and the rotation switch.

    public PlayerClickListener(MediaVideoPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Pending messages with what 14 are removed from the player's handler first, so
                // none still queued runs after the wizard is gone.
                player.handler.removeMessages(14);
                player.wizardView.setVisibility(View.GONE);
                player.showControllers();
                // Storing false in the app settings records the dismissal in the settings.
                BrowserApp.attachedInstance.appSettings.setShowGestureWizard(false);
                return;
            default:
                if (view.getId() == IdRes.mp_lock) {
                    // The flag flips first because the icon, controller visibility and info
                    // message below all read the new value; for example, unlocked becomes locked,
                    // so the controllers hide and the locked icon and text are shown.
                    player.locked = !player.locked;
                    player.updateLockIcon();
                    if (player.locked) {
                        player.hideControllers();
                    } else {
                        player.showControllers();
                    }
                    player.showInfo(player.locked ? DrawableRes.ic_lock_white_24dp : DrawableRes.ic_lock_open_white_24dp, player.getResources().getString(player.locked ? StringRes.video_player_screen_locked : StringRes.video_player_screen_unlocked));
                    player.scheduleHide();
                } else if (view.getId() == IdRes.media_rotation_switch) {
                    player.videoView.getCurrentPosition();
                    // Only landscape and portrait are swapped; any other configuration orientation
                    // leaves the requested orientation unchanged.
                    int orientation = player.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        player.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        player.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
        }
    }
}

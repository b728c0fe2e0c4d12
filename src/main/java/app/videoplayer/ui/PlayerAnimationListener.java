/*
 * Finishes the show and hide animations of the MediaVideoPlayer's controller bar and top bar. When
 * an animation ends, the mode fixed at construction picks which static player callback runs and
 * which visibility the bar takes. Start and repeat events do nothing, so a listener only acts once
 * its animation is over.
 */
package app.videoplayer.ui;

import android.view.View;
import android.view.animation.Animation;

import polaris.downloader.videoplayer.MediaVideoPlayer;

public final class PlayerAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final MediaVideoPlayer player;

    // Animation callbacks for the player's controller bar and top bar.
    // The mode selects which bar is shown or hidden once the animation ends.

    public PlayerAnimationListener(MediaVideoPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Mode 0 hides the controller bar, 1 shows the top bar and 2 hides it; any other value,
        // for example 3, falls to default and shows the controller bar.
        switch (mode) {
            case 0:
                MediaVideoPlayer.onControllerHidden(player);
                // INVISIBLE keeps the controller bar's layout space, while the hidden top bar
                // below becomes GONE and gives its space up.
                player.controllerBar.setVisibility(View.INVISIBLE);
                return;
            case 1:
                MediaVideoPlayer.onTopBarShown(player);
                player.topBar.setVisibility(View.VISIBLE);
                return;
            case 2:
                MediaVideoPlayer.onTopBarHidden(player);
                player.topBar.setVisibility(View.GONE);
                return;
            default:
                MediaVideoPlayer.onControllerShown(player);
                player.controllerBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    private void onControllerHideStart(Animation arg) {
    }

    private void onControllerHideRepeat(Animation arg) {
    }

    private void onTopBarShowStart(Animation arg) {
    }

    private void onTopBarShowRepeat(Animation arg) {
    }

    private void onTopBarHideStart(Animation arg) {
    }

    private void onTopBarHideRepeat(Animation arg) {
    }

    private void onControllerShowStart(Animation arg) {
    }

    private void onControllerShowRepeat(Animation arg) {
    }

}

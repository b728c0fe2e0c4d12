/*
 * Runs on a video player's Handler and turns message codes into player UI updates; codes 10 and 11
 * post themselves again a second later, so each forms a polling loop that lasts only while its
 * condition holds, and the other codes make one-time changes.
 */
package callbacks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import polaris.downloader.videoplayer.MediaVideoPlayer;

/**
 * Player handler messages (kind 5): 10 refreshes position and buffer while playing, 11 while the
 * controls show, 12 hides the controls, 13 hides the info dialog, 14 ends the gesture wizard.
 */
public final class HandlerCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public HandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The kind field is not checked, so the target is always cast to the player, and any other
        // target type throws here.
        MediaVideoPlayer player = (MediaVideoPlayer) target;
        switch (msg.what) {
            case 10:
                player.refreshPosition();
                player.refreshBuffer();
                // The loop ends on the first tick after playback stops or position refreshing is
                // switched off, and nothing here restarts it.
                if (player.playing && player.refreshingPosition) {
                    player.handler.sendEmptyMessageDelayed(10, 1000);
                }
                return true;
            case 11:
                // Once the controls are hidden, no new message is posted, so this loop stays
                // stopped until message 11 is sent again.
                if (!player.controllersHidden) {
                    player.refreshPosition();
                    player.refreshBuffer();
                    player.handler.sendEmptyMessageDelayed(11, 1000);
                }
                return true;
            case 12:
                player.hideControllers();
                return true;
            case 13:
                player.infoDialog.setVisibility(View.INVISIBLE);
                return true;
            case 14:
                player.wizardView.setVisibility(View.GONE);
                player.showControllers();
                return true;
            default:
                // Returning false lets the Handler's own handleMessage deal with any other code.
                return false;
        }
    }
}

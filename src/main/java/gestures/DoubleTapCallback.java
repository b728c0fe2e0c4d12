/*
 * Reacts to taps on a MediaVideoPlayer held as target: a confirmed single tap shows or hides the
 * controls, a double tap toggles playback.
 */
package gestures;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import polaris.downloader.videoplayer.MediaVideoPlayer;

/** Taps on the player (kind 1): a tap shows or hides the controls, a double tap plays or pauses. */
public final class DoubleTapCallback implements GestureDetector.OnDoubleTapListener {
    public final Object target;
    public final int kind;

    public DoubleTapCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        MediaVideoPlayer player = (MediaVideoPlayer) target;
        // Hidden controls are brought back through toggleControllers; visible ones are hidden.
        if (player.controllersHidden) {
            player.toggleControllers();
        } else {
            player.hideControllers();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        MediaVideoPlayer player = (MediaVideoPlayer) target;
        // While locked or with no video path, the double tap is consumed without changing
        // playback.
        if (player.locked || TextUtils.isEmpty(player.videoPath)) {
            return true;
        }
        if (player.playing) {
            player.pausePlayback(true);
        } else {
            player.startPlayback(-1);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // false leaves the down, move and up events inside a double tap unhandled here.
        return false;
    }
}

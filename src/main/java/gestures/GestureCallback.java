/*
 * Turns swipes on a MediaVideoPlayer into seeking, brightness or volume changes. onDown stores a
 * copy of the touch and the starting position, brightness and volume on the player, and sets state
 * 1. The first scroll after that fixes the mode in state, and every scroll applies the distance
 * measured from the stored touch.
 */
package gestures;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

import polaris.downloader.videoplayer.MediaVideoPlayer;

/**
 * Swipe gestures on the player (kind 2). onDown records the start values; the first scroll picks
 * the mode: horizontal seeks (state 4), vertical on the left half sets brightness (2), on the right
 * half the volume (3).
 */
public final class GestureCallback extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int kind;

    public GestureCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        MediaVideoPlayer player = (MediaVideoPlayer) target;
        if (player.touchEvent != null) {
            // The old copy is recycled before a new one is taken, since MotionEvent.obtain hands
            // out pooled events that must be released.
            player.touchEvent.recycle();
        }
        player.touchEvent = MotionEvent.obtain(e);
        player.seekStartPosition = player.videoView.getCurrentPosition();
        Activity activity = player.activity != null ? player.activity : (Activity) player.getContext();
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window brightness means the system default is in use; 0.5 is taken as the
        // start value then.
        player.startBrightness = brightness < 0 ? 0.5f : brightness;
        AudioManager audioManager = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
        player.startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        player.state = 1;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        MediaVideoPlayer player = (MediaVideoPlayer) target;
        if (player.touchEvent == null || player.locked) {
            return false;
        }
        float dx = e2.getX() - player.touchEvent.getX();
        // dy is positive when the finger moves up, because screen y grows downward.
        float dy = player.touchEvent.getY() - e2.getY();
        if (player.state == 1) {
            // Example: moving 80 px right and 20 px up gives |dx| > |dy| and state 4, seeking; a
            // mostly vertical drag starting at x 100 on a 1080 px wide screen gives state 2,
            // brightness.
            if (Math.abs(dx) > Math.abs(dy)) {
                player.state = 4;
            } else {
                player.state = player.touchEvent.getX() < MediaVideoPlayer.screenWidthOf(player) / 2f ? 2 : 3;
            }
        }
        if (player.state == 4) {
            // dx and dy are totals from the onDown point, not per-event deltas, so each call gets
            // the whole drag so far.
            player.scrubBy((int) dx, false);
        } else if (player.state == 2) {
            MediaVideoPlayer.adjustBrightness(player, (int) dy);
        } else {
            // After a first scroll from state 1, this branch is reached only in state 3, volume.
            MediaVideoPlayer.adjustVolume(player, (int) dy);
        }
        return true;
    }
}

package app.videoplayer.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import polaris.downloader.videoplayer.MediaVideoPlayer;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final MediaVideoPlayer player;

    // Main interceptor for touches on the video. On ACTION_UP a pending horizontal scrub is
    // applied and the gesture state is reset; every event is then passed to the gesture detector.

    public PlayerTouchListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MediaVideoPlayer player = this.player;
        // Gesture state is reset on every ACTION_UP, even when no touch event was stored.
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (player.touchEvent != null) {
                // Positive for a rightward drag; truncated to int before scrubbing.
                float deltaX = event.getX() - player.touchEvent.getX();
                // state 4: a horizontal scrub is in progress
                if (player.state == 4) {
                    player.scrubBy((int) deltaX, true);
                }
                // Recycled and cleared so the next gesture cannot reuse the stored event.
                player.touchEvent.recycle();
                player.touchEvent = null;
            }
            player.state = 1;
        }
        ((GestureDetector) player.gestureHelper.target).onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}

package app.videoplayer.ui;

import android.view.View;

import polaris.downloader.videoplayer.VideoPlayerActivity;

public final class PlayerUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final VideoPlayerActivity activity;

    // Intercepts system UI visibility changes. When the fullscreen flag has been cleared,
    // the activity's fullscreen flags are applied again.
    public PlayerUiVisibilityListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Only a cleared fullscreen bit triggers a re-apply; changes that keep the bit set are
        // ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.setFullscreenFlags();
        }
    }
}

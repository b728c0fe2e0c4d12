package util;

import app.videoplayer.ui.VideoPlayerCallback;

/** The player callback given by VideoPlayerActivity (kind 13); the player ignores it. */
public final class MediaPlayerCallbacks implements VideoPlayerCallback {
    public final int kind;

    public MediaPlayerCallbacks(int kind) {
        this.kind = kind;
    }
}

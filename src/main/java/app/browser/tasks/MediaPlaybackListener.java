/*
 * Forwards a media player's completion to the BrowserActivity's onMediaCompletion, and answers
 * errors with false. Under the MediaPlayer contract, false makes the player also call its
 * completion listener. So when this object is registered for both, an error also ends in
 * onMediaCompletion.
 */
package app.browser.tasks;

import android.media.MediaPlayer;

import polaris.downloader.browser.activity.BrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlaybackListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final BrowserActivity activity;

    public MediaPlaybackListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Intrinsics.checkNotNullParameter(mp, "mp");
        this.activity.onMediaCompletion();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Intrinsics.checkNotNullParameter(mp, "mp");
        return false;
    }
}

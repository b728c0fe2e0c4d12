package app.videoplayer.ui;

import android.content.Context;

import dialogs.AlertUtil;

import playback.CompletionListener;
import playback.ErrorListener;

import polaris.downloader.download.DownloadDialogCallback;
import polaris.downloader.videoplayer.MediaVideoPlayer;

import polaris.downloader.support.StringRes;

public final class PlayerErrorHandler implements CompletionListener, ErrorListener {
    public final MediaVideoPlayer player;

    // Handles the end of playback and playback errors. On completion the controllers are shown
    // and the progress is reset; on an error a dialog offers to open the video with another app.

    public PlayerErrorHandler(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion() {
        // Flags are cleared and messages 10 and 12 removed first, so neither pending message is
        // delivered after playback has ended.
        player.playing = false;
        player.refreshingPosition = false;
        player.handler.removeMessages(10);
        player.handler.removeMessages(12);
        player.showControllers();
        int duration = player.videoView.getDuration();
        // Progress returns to zero and the time text shows 0 against the full duration, e.g. 0 of
        // 95000.
        player.controllerBar.updateProgress(0, 0);
        player.controllerBar.updateTimeText(0, duration);
        player.controllerBar.setPlayState(false);
    }

    @Override
    public boolean onError(int errCode, int extra) {
        String failureMessage = player.getContext().getString(StringRes.video_player_open_error);
        // The activity is preferred as the dialog context; without one, the player's own context
        // is used.
        Context context = player.activity == null ? player.getContext() : player.activity;
        AlertUtil.showAlert(context, null,
                failureMessage, null,
                player.getContext().getString(StringRes.video_player_open_with_other),
                new DownloadDialogCallback(player, 4));
        player.pausePlayback(false);
        return true;
    }
}

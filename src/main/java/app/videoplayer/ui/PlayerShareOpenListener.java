/*
 * Handles buttons of VideoPlayerActivity, picked by the mode given at construction: mode 0
 * finishes the activity, mode 1 shares the video file and any other mode opens it in another app.
 * Both file actions log an analytics event, turn activity.videoPath into a content URI through
 * FileProvider, choose a video or image MIME type from that URI's path, grant read access and
 * start a chooser.
 */
package app.videoplayer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import analytics.Analytics;

import polaris.downloader.extractor.ExtractorUtils;
import polaris.downloader.videoplayer.VideoPlayerActivity;

import polaris.downloader.support.StringRes;
import util.FileConstants;

public final class PlayerShareOpenListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final int mode;
    // Handles the close, share and open-with buttons of the video player activity
    public PlayerShareOpenListener(VideoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                Analytics.getInstance();
                Bundle shareEvent = new Bundle();
                shareEvent.putString("action", "play_share");
                // Share and open log under the same event name and differ only in the action
                // value.
                Analytics.logEvent(shareEvent, "downloaded_action");
                String path = activity.videoPath;

                try {
                    // getUriForFile throws for a file outside the provider's configured paths;
                    // that and any failure while starting the chooser are caught and only printed,
                    // so the click then shows nothing.
                    Uri videoUri = FileProvider.getUriForFile(activity, FileConstants.authority, new File(path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    String mediaUri = videoUri.getPath();
                    String _mimeType = ExtractorUtils.getMimeType(mediaUri);
                    boolean _videoType = !(_mimeType != null &&
                            _mimeType.startsWith("video"));
                    shareIntent.setType(_videoType ? "image/*" : "video/*");
                    // The read grant lets the receiving app open the content URI without its own
                    // file access.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    activity.startActivity(
                            Intent.createChooser(shareIntent, activity.getString(StringRes.mp_share_with)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                Analytics.getInstance();
                Bundle openEvent = new Bundle();
                openEvent.putString("action", "play_open");
                Analytics.logEvent(openEvent, "downloaded_action");
                String _videoPath = activity.videoPath;

                try {
                    Uri videoUri = FileProvider.getUriForFile(activity, FileConstants.authority, new File(_videoPath));
                    Intent openIntent = new Intent(Intent.ACTION_VIEW);
                    String title = activity.getString(StringRes.video_player_view_with);
                    String mediaUri = videoUri.getPath();
                    String _mimeType = ExtractorUtils.getMimeType(mediaUri);
                    boolean _videoType = !(_mimeType != null && _mimeType.startsWith("video"));
                    openIntent.setType(_videoType ? "image/*" : "video/*");
                    openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Android's setType clears the data and setData clears the type, so both are
                    // set together here, reusing the type chosen above.
                    openIntent.setDataAndType(videoUri, openIntent.getType());
                    // The same view-with string is both the subject extra and the chooser title.
                    openIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                    activity.startActivity(Intent.createChooser(openIntent, title));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}

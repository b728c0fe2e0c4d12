package l6;

import android.media.MediaPlayer;
import android.view.View;

import polaris.downloader.videoplayer.MediaVideoPlayer;

/**
 * Player info listener (kind 25): rendering start (3) or buffering end (702) marks the video
 * prepared and hides the loading panel; buffering start (701) shows it.
 */
public final class b_2 implements MediaPlayer.OnInfoListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        MediaVideoPlayer player = (MediaVideoPlayer) target;
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            player.prepared = true;
            player.loadingPanel.setVisibility(View.INVISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            player.loadingPanel.setVisibility(View.VISIBLE);
        }
        return false;
    }
}

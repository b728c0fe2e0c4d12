package polaris.player.videoplayer.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The video player's surface; keeps the MediaPlayer it prepared so the player can release it. */
public class PolarisVideoView extends VideoView {
    public MediaPlayer mediaPlayer;

    public PolarisVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(mp -> mediaPlayer = mp);
    }
}

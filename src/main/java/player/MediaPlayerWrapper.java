package player;

import android.media.MediaPlayer;

/** The platform player held by PolarisVideoView. */
public class MediaPlayerWrapper extends MediaPlayer {
}

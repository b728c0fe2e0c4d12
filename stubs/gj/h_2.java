// Stands in for the bundled ijkplayer's IMediaPlayer.OnErrorListener (the native player is not part of the build).
package gj;

public interface h_2 {
    boolean c(m_2 player, int what, int extra);
}

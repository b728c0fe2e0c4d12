// Stands in for the bundled ijkplayer's IMediaPlayer.OnInfoListener (the native player is not part of the build).
package gj;

public interface l_2 {
    void b(m_2 player, int what, int extra);
}

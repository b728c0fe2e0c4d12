// Stands in for the bundled ijkplayer's IMediaPlayer.OnCompletionListener (the native player is not part of the build).
package gj;

public interface i {
    void k(m_2 player);
}

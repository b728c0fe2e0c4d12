package app.videoplayer.ui;

/** Callback of the player status bar; the bar only stores nothing through it. */
public interface MediaStatusInterface {
}

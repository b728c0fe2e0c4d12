package app.videoplayer.ui;

/** Callback of the player popup menu; the menu does not call it. */
public interface MediaMenuInterface {
}

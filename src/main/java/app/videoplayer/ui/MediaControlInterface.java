package app.videoplayer.ui;

/** Seek requests from the controller bar's seek bar, as a percent of the duration. */
public interface MediaControlInterface {
    void seekToPercent(int position, boolean isComplete);
}

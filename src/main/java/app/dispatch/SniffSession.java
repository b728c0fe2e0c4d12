package app.dispatch;

import polaris.downloader.extractor.model.VideoInfo;
import widgets.SniffIndicator;

/** The video sniffed on the current page: its URL, the result, and the indicator showing it. */
public class SniffSession {
    public String url;
    public VideoInfo videoInfo;
    public boolean sniffed;
    public SniffIndicator indicator;

    public SniffSession(SniffIndicator indicator) {
        this.indicator = indicator;
    }

    public String getUrl() {
        return url;
    }

    /** A new page: forget the last result and turn the indicator off. */
    public void reset(String url) {
        this.url = url;
        videoInfo = null;
        sniffed = false;
        if (indicator != null) {
            indicator.setActive(false);
        }
    }
}

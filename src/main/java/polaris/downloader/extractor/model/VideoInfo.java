/*
 * Carries an extractor's result for one page: its id, title, thumbnail, length, page URL, a status
 * flag, a public reason code and a list of streams.
 */
package polaris.downloader.extractor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What an extractor found on one page: the video's details and its downloadable streams.
 */
public class VideoInfo {
    public int reason;
    private String id;
    private String title;
    private String thumb;
    private int length;
    private String url;
    private boolean status;
    /**
     * The list is final and created empty, so getStreams never returns null. It hands out the live
     * list, so changes a caller makes to it land here too.
     */
    private final List<StreamInfo> streams = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<StreamInfo> getStreams() {
        return streams;
    }

    /**
     * Appends in call order, and duplicates are kept.
     */
    public void addStream(StreamInfo stream) {
        streams.add(stream);
    }
}

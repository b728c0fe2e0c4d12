/*
 * Base for one downloadable stream, holding its URL, length, MIME type and the VideoInfo it
 * belongs to, with subclasses supplying the label shown to users.
 */
package polaris.downloader.extractor.model;

public abstract class StreamInfo {
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    private VideoInfo info = null;
    private String url = null;
    private long length = 0L;
    private String mimeType = null;

    public abstract String getDisplayTitle();

    /**
     * Only a MIME type starting with "audio" gives TYPE_AUDIO: "audio/mp4" gives 1, while
     * "video/mp4", any other type or null gives 2.
     */
    public int getFileType() {
        return mimeType != null && mimeType.startsWith("audio") ? TYPE_AUDIO : TYPE_VIDEO;
    }

    public VideoInfo getInfo() {
        return info;
    }

    public void setInfo(VideoInfo info) {
        this.info = info;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

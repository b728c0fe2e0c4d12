package polaris.downloader.download;

/** One file of an HLS download: a media segment (type 0), the key (1) or the playlist (2). */
public class Segment {
    public String url;
    public final int type;
    public int state;
    public long length = -1;
    public long downloadedBytes;
    public int retryCount;

    public Segment(String url, int type) {
        this.url = url;
        this.type = type;
    }
}

package polaris.downloader.download;

import java.io.Serializable;

/** One row of the download list, as read from the downloads table. */
public class DownloadTask2 implements Serializable {
    public long id;
    public String url;
    public String website;
    public String referer;
    public String mimeType;
    public String filePath;
    public int status;
    public int reason;
    public long downloadedSize;
    public long totalSize;
    public long boostBytes;
    public long speed;
    public int retryCount;
    public String errorMessage;
    public transient Object downloadInfo;

    /** Percent done, 0 while the size is unknown. */
    public int getProgress() {
        return totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : 0;
    }

    /** Percent done counting the boosted bytes too. */
    public int getSecondaryProgress() {
        return totalSize > 0 ? (int) ((downloadedSize + boostBytes) * 100 / totalSize) : 0;
    }
}

/*
 * Holds one finished download's id, file name and record for the notice queue.
 */
package polaris.downloader.download;

public final class CompletedDownload {
    public long downloadId;
    public String fileName;
    public DownloadRequest2 downloadInfo;
}

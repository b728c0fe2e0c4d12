package polaris.downloader.download;

/** Download helpers of a browser window (none the download listener uses). */
public final class DownloadHelper {
}

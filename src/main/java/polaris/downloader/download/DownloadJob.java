package polaris.downloader.download;

/** A running download, HTTP or HLS. */
public interface DownloadJob extends Runnable {
    boolean isRunning();
}

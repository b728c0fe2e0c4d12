/*
 * Checked exception for download failures, carrying only a message.
 */
package polaris.downloader.download;

public final class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}

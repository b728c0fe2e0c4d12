/*
 * Receives the size and file name when a single download is confirmed.
 */
package app.download.video;

public interface DownloadCallback {
    public void onDownload(long fileSize, String fileName);
}

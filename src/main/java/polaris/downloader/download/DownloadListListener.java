/*
 * Empty type. The adapter casts its listener of this type to DownloadingFragment.
 */
package polaris.downloader.download;

public interface DownloadListListener {}

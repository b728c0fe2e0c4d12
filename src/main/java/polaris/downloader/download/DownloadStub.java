/*
 * An empty final class with no fields, methods or behavior.
 */
package polaris.downloader.download;

public final class DownloadStub {}

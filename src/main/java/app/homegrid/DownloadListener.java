package app.homegrid;

/** The type of Downloader2.listener, which nothing sets. */
public interface DownloadListener {
}

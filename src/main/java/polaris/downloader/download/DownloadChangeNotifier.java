package polaris.downloader.download;

/** Tells whoever waits on it that a download changed. */
public class DownloadChangeNotifier {
    public int changes;

    public synchronized void notifyChanged() {
        changes++;
        notifyAll();
    }
}

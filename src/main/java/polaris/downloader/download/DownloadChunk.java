package polaris.downloader.download;

/** One byte range of a download file: start, next byte to write (position) and end (exclusive). */
public class DownloadChunk {
    public long start;
    public long position;
    public long end;

    public boolean isComplete() {
        return end > 0 && position >= end;
    }
}

package polaris.downloader.download;

/** A download folder path that cannot be used: 1 = the name is taken by a non-file, 2 = the path is not a directory. */
public class DownloadPathException extends Exception {
    public final int code;

    public DownloadPathException(int code) {
        super("download path error " + code);
        this.code = code;
    }
}

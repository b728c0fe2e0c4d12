package fetch;

/** The download handler the bookmark dialogs hold (s3_2.f); DownloadAction only checks it is there. */
public final class DownloadRepo {
}

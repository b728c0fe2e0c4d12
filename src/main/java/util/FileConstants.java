package util;

/** Names shared by the file code. */
public final class FileConstants {
    /** Authority of the app's FileProvider (declared in the manifest). */
    public static final String authority = "polaris.downloader.fileprovider";
}

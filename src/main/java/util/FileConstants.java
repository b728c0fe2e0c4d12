package util;

/** Names shared by the file code. */
public final class FileConstants {
    /** Authority of the app's FileProvider (declared in the manifest): the package name plus ".provider". */
    public static final String authority = "polaris.downloader.provider";
}

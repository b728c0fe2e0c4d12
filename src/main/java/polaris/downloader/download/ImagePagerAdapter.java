package polaris.downloader.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.StatFs;

/** Storage helpers of the downloads (an R8-merged name): free space, size text, media scan. */
public final class ImagePagerAdapter {
    /** Free bytes in the folder holding path; 0 when it can't be read. */
    public static long getAvailableBytes(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long sizeOf(String path) {
        return getAvailableBytes(path);
    }

    public static String formatSize(long bytes) {
        return DownloadFormat.formatSize(bytes);
    }

    /** Lets the media store index a finished download. */
    public static void scanMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

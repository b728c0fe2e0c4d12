package polaris.downloader.download;

import android.content.Context;
import android.os.Environment;

/** Where download folders may be chosen. */
public final class DownloadPaths {
    /** The root of the shared storage: the folder chooser browses below it. */
    public static String getDefaultPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}

/*
 * Holds the content URI of a provider's downloads table with the standard BaseColumns names, plus
 * a status-code check.
 */
package polaris.downloader.download;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DownloadContract implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://polaris.view.videodownloader.android.provider.DownloadProvider/downloads");

    public static void checkStatusCode(int statusCode) {
        // Accepted codes are 189, 400, 406, 411, 412, 192 through 200, and 488 through 497.
        if (!(statusCode == 189 || statusCode == 400 || statusCode == 406 || statusCode == 411 || statusCode == 412
        || (statusCode >= 192 && statusCode <= 200)
        || (statusCode >= 488 && statusCode <= 497))) {
            Integer.toString(statusCode);
        }
    }
}

/*
 * Builds the stored row for a request that counts as finished at once: status 200, with total and
 * current bytes both equal to fileSize, so a size of 0 gives 0 of 0.
 */
package polaris.downloader.download;

import android.content.ContentValues;

public class Base64ImageRequest extends Request {
    public long fileSize;

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put("status", 200);
        long size = this.fileSize;
        values.put("total_bytes", size);
        values.put("current_bytes", size);
        return values;
    }

    public Base64ImageRequest(String uri) {
        super(uri);
    }
}

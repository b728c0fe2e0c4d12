/*
 * Fetches a site's favicon.ico on a background executor; when the bytes decode, it sets the bitmap
 * on entry and stores it through BitmapUpdateTask. downloader and entry must be set before submit.
 */
package homegrid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

import app.bookmark.BitmapUpdateTask;
import app.concurrent.BackgroundExecutor;
import app.homegrid.Downloader2;
import app.model.BookmarkEntry;
import app.quickaccess.QuickAccessManager;

/** Fetches a new tile's favicon in the background and stores it on the tile's row. */
public final class GridItemTask {
    public final int kind;
    public Downloader2 downloader;
    public int[] flags;
    public int state;
    public BookmarkEntry entry;

    public GridItemTask(int kind) {
        this.kind = kind;
    }

    public void submit(int position, String url) {
        BackgroundExecutor.execute(() -> {
            Uri uri = Uri.parse(url);
            // URLs without a host, such as opaque ones, are skipped.
            if (uri.getHost() == null) {
                return;
            }
            ByteArrayOutputStream bytes = downloader.fetchBytes(uri.getScheme() + "://" + uri.getHost() + "/favicon.ico");
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
            // A failed fetch or bytes that do not decode leave the entry and the store unchanged.
            if (bitmap != null) {
                entry.bitmap = bitmap;
                new BitmapUpdateTask((QuickAccessManager) QuickAccessManager.getInstance().store, url, bitmap, 0).run();
            }
        });
    }
}

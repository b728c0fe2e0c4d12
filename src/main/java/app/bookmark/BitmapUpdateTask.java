/*
 * Writes one bitmap into the stored bookmark row with the matching url, through the repository's
 * store cast to BookmarkDbHelper. Mode 0 then sends a freshly queried list through sendListUpdate,
 * and any other mode only writes.
 */
package app.bookmark;

import android.graphics.Bitmap;

import app.quickaccess.QuickAccessManager;

public final class BitmapUpdateTask implements Runnable {
    public final String url;
    public final Bitmap bitmap;
    public final QuickAccessManager repository;
    public final int mode;

    public BitmapUpdateTask(QuickAccessManager repository, String url, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                QuickAccessManager repository = this.repository;
                // updateBitmap returns -1 on failure and 0 when no row has this url, so only a
                // positive count triggers the list update.
                if (((BookmarkDbHelper) repository.store).updateBitmap(this.url, this.bitmap) > 0) {
                    QuickAccessManager.sendListUpdate(repository, ((QuickAccessManager) QuickAccessManager.getInstance().store).queryAll(false));
                }
                break;
            default:
                ((BookmarkDbHelper) this.repository.store).updateBitmap(this.url, this.bitmap);
                break;
        }
    }
}

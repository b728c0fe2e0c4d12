/*
 * As a Completable source, derives the page's favicon key from its URL and writes the bitmap to
 * the cache folder as the key's hash plus ".png", then completes.
 */
package tasks;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import app.download.pool.CoroutineUtils;
import favicon.FaviconKey;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import polaris.downloader.BrowserApp;
import storage.BookmarkSaver;

/** Writes a site's icon as PNG to the cache folder, named by its key's hash (kind 9: SwitchCallback 10). */
public final class FaviconSaveTask implements CompletableOnSubscribe {
    public final String url;
    public final BookmarkSaver faviconModel;
    public final Bitmap bitmap;
    public final int kind;

    public FaviconSaveTask(String url, BookmarkSaver faviconModel, Bitmap bitmap, int kind) {
        this.url = url;
        this.faviconModel = faviconModel;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        // A URL yielding no key writes nothing but still completes; an exception from the write
        // escapes subscribe and ends the Completable with an error instead.
        FaviconKey key = CoroutineUtils.faviconKey(Uri.parse(url));
        if (key != null) {
            c3.DownloadRequest.writeBitmap(bitmap, new File(BrowserApp.instance.getCacheDir(), key.key.hashCode() + ".png"));
        }
        emitter.onComplete();
    }
}

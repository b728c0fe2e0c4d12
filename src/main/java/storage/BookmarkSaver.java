package storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.LruCache;

import java.io.File;

import io.reactivex.Maybe;
import polaris.downloader.BrowserApp;

/**
 * Site icons for lists and tiles: a memory cache over the PNGs kept in the cache folder under the
 * host's hash, else a letter icon made from the title.
 */
public class BookmarkSaver {
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);

    public Bitmap loadFavicon(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        Bitmap bitmap = cache.get(host);
        if (bitmap == null) {
            File file = new File(BrowserApp.instance.getCacheDir(), host.hashCode() + ".png");
            bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null) {
                cache.put(host, bitmap);
            }
        }
        return bitmap;
    }

    public Bitmap defaultIcon(String title) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
        paint.setTextAlign(Paint.Align.CENTER);
        String letter = title == null || title.isEmpty() ? "?" : title.substring(0, 1).toUpperCase();
        canvas.drawText(letter, 32, 44, paint);
        return bitmap;
    }

    /** The icon for a row: the cached favicon, else the title's letter icon. */
    public Maybe<Bitmap> save(String url, String title) {
        return Maybe.fromCallable(() -> {
            Bitmap bitmap = loadFavicon(url);
            return bitmap != null ? bitmap : defaultIcon(title);
        });
    }

    public BookmarkSaver() {
    }

    /** The graph's form (CacheControlProvider kind 1); the icons need neither argument. */
    public BookmarkSaver(android.app.Application application, state.BrowserState state) {
    }
}

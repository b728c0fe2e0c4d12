// Stand-in for a renamed library interface (R8 name) that app.ads.MultiTypeAdapter implements; the library itself is not part of this build.
package frames;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface FrameProcessor {
    void onFrame(Bitmap bitmap, BitmapPool bitmapPool);

    void setDataSource(MediaMetadataRetriever retriever, Object source);
}

// Stand-in for the Pangle SDK video preloading internals (ads SDK not served): nothing is cached.
package videocache;

import android.content.Context;

public class VideoPreloader {
    public VideoPreloader(Context context, Object model) {
    }

    public void addListener(Object listener) {
    }
}

// Stands in for a bundled player library's controller (the player service is not part of the build): no handler.
package playback;

import android.os.Handler;

public final class PlayerController {
    public static final PlayerController INSTANCE = new PlayerController();
    public Handler handler;

    public static PlayerController instance() {
        return INSTANCE;
    }
}

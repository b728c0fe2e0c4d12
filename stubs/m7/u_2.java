/* Stand-in for ExoPlayer's RTSP module internals (package-private there; the module is not in the build). */
package m7;

import java.util.HashMap;
import java.util.Map;

/** The RTSP message channel. */
public class u_2 {
    public final Map<Integer, Object> e = new HashMap<>();
}

// Stands in for a bundled player library's playlist message (the player service is not part of the build).
package playlist;

import java.util.Vector;

public final class PlaylistMessage {
    public Vector<Object> items;
}

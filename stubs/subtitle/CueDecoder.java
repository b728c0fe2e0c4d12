// Stand-in for ExoPlayer's ExoplayerCuesDecoder (its buffer queue is private in the library).
package subtitle;

import java.util.ArrayDeque;

public class CueDecoder {
    public final ArrayDeque freeOutputBuffers = new ArrayDeque();
}

// Stand-in for ExoPlayer's ExoplayerCuesDecoder output buffer (private in the library).
package subtitle;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

public abstract class CueOutputBuffer extends SubtitleOutputBuffer {
}

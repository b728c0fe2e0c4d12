// Stands in for the bundled ijkplayer's IMediaPlayer (the native player is not part of the build).
package gj;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface m_2 {
    void i(SurfaceHolder holder);

    void h(Surface surface);
}

// Stands in for the bundled ijkplayer's TextureMediaPlayer (not part of the build): keeps its texture and callback.
package gj;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public abstract class o_2 implements m_2 {
    public SurfaceTexture b;
    public Object c;

    public void u() {
        if (b != null) {
            b.release();
        }
    }

    public void v(Surface surface) {
        h(surface);
    }
}

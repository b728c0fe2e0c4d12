// Stands in for the bundled ijkplayer sample's TextureRenderView (a plain TextureView here).
package polaris.player.videoplayer.widget.media;

import android.content.Context;
import android.view.TextureView;

import render.RenderView;

public class TextureRenderView extends TextureView implements RenderView {
    public final SurfaceCallback surfaceCallback = new SurfaceCallback();

    public TextureRenderView(Context context) {
        super(context);
    }

    public static final class SurfaceCallback {
        public boolean ownSurfaceTexture = true;
    }
}

// Stands in for the bundled ijkplayer sample's SurfaceRenderView (a plain SurfaceView here).
package polaris.player.videoplayer.widget.media;

import android.content.Context;
import android.view.SurfaceView;

import render.RenderView;

public class SurfaceRenderView extends SurfaceView implements RenderView {
    public SurfaceRenderView(Context context) {
        super(context);
    }
}

// Stands in for the bundled ijkplayer sample's IRenderView.ISurfaceHolder.
package render;

import gj.m_2;

public interface RenderSurfaceHolder {
    void bindToMediaPlayer(m_2 player);

    RenderView getRenderView();
}

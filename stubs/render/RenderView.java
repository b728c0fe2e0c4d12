// Stands in for the bundled ijkplayer sample's IRenderView.
package render;

public interface RenderView {
}

// Stand-in for Material transition internals (package-private in the library): FitModeResult.
package fit;

public class FitResult {
    public final float startScale, endScale, startWidth, startHeight, endWidth, endHeight;

    public FitResult(float startScale, float endScale, float startWidth, float startHeight, float endWidth, float endHeight) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
        this.endWidth = endWidth;
        this.endHeight = endHeight;
    }
}

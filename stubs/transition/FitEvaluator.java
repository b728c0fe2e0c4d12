// Stand-in for Material transition internals (package-private in the library): FitModeEvaluator.
package transition;

import android.graphics.RectF;

import fit.FitResult;

public interface FitEvaluator {
    FitResult evaluateFit(float progress, float fitStartFraction, float fitEndFraction, float startWidth, float startHeight, float endWidth, float endHeight);

    boolean shouldMaskStartBounds(FitResult fitResult);

    void applyMask(RectF maskBounds, float maskMultiplier, FitResult fitResult);
}

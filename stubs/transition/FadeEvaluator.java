// Stand-in for Material transition internals (package-private in the library): FadeModeEvaluator.
package transition;

import com.google.android.gms.internal.ads.n0_2;

public interface FadeEvaluator {
    n0_2 evaluateFade(float progress, float fadeStartFraction, float fadeEndFraction);
}

// Stand-in for Material transition internals (package-private in the library): TransitionUtils.lerp.
package transition;

public final class TransitionMath {
    public static float lerp(float start, float end, float startFraction, float endFraction, float fraction, boolean allowOvershoot) {
        if (allowOvershoot && (fraction < 0 || fraction > 1)) {
            return start + fraction * (end - start);
        }
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return start + (fraction - startFraction) / (endFraction - startFraction) * (end - start);
    }

    public static int lerpInt(float startFraction, float endFraction, float fraction, int start, int end) {
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return (int) (start + (fraction - startFraction) / (endFraction - startFraction) * (end - start));
    }
}

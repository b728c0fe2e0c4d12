// Stand-in for Material transition internals (package-private in the library): FadeModeResult under an R8 name.
package com.google.android.gms.internal.ads;

public class n0_2 {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    public n0_2(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }
}

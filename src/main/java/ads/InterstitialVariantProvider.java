/*
 * Interstitial provider whose key depends on variant: 0 gives ab_interstitial_h, and any other
 * value, such as 1 or 2, gives ab_interstitial_m.
 */
package ads;

public final class InterstitialVariantProvider extends InterstitialAdProvider {
    public final int variant;

    @Override
    public final String getKey() {
        if (variant == 0) return "ab_interstitial_h";
        return "ab_interstitial_m";
    }

    public InterstitialVariantProvider(String unitId, String placement, int variant) {
        super(unitId, placement);
        this.variant = variant;
    }
}

/*
 * Native provider whose key is adm_h for variant 0 and adm_m for any other variant. getType
 * returns 2 for every variant.
 */
package ads;

public final class NativeVariantProvider extends NativeAdProvider {
    public final int variant;

    @Override
    public final int getType() {
        if (variant != 1) return 2;
        return 2;
    }

    @Override
    public final String getKey() {
        if (variant == 0) return "adm_h";
        return "adm_m";
    }

    public NativeVariantProvider(String unitId, String placement, int variant) {
        super(unitId, placement);
        this.variant = variant;
    }
}

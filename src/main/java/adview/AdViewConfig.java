package adview;

/**
 * A native-ad layout and the ids of its views, kept per slot in AdManager.slotConfigs. Ids the
 * builder has no field for stay 0 (no view), the media fallback -1 (none).
 */
public final class AdViewConfig {
    public final int layoutId;
    public final int titleId;
    public final int subtitleId;
    public final int iconId;
    public final int ctaTextId;
    public final int ctaButtonId;
    public final int coverLayoutId;
    public final int adChoicesContainerId;
    public final int adFlagId;
    public int imageId;
    public int advertiserId;
    public int placeholderViewId;
    public int mediaFallbackId = -1;

    public AdViewConfig(AdViewConfigBuilder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        subtitleId = builder.subtitleId;
        iconId = builder.iconId;
        ctaTextId = builder.ctaTextId;
        ctaButtonId = builder.ctaButtonId;
        coverLayoutId = builder.coverLayoutId;
        adChoicesContainerId = builder.adChoicesContainerId;
        adFlagId = builder.adFlagId;
    }
}

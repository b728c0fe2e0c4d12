package adview;

/** The view ids of one native-ad layout, set one by one before building an AdViewConfig. */
public final class AdViewConfigBuilder {
    public final int layoutId;
    public int titleId;
    public int subtitleId;
    public int iconId;
    public int ctaTextId;
    public int ctaButtonId;
    public int coverLayoutId;
    public int adChoicesContainerId;
    public int adFlagId;

    public AdViewConfigBuilder(int layoutId) {
        this.layoutId = layoutId;
    }
}

package config;

/** One entry of a slot's remote-config list: ad type, unit id and how long a loaded ad stays usable. */
public final class SlotConfig {
    public String adType;
    public String adUnitId;
    public int cacheSeconds;
}

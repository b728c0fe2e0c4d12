package tracking;

/** The event name under which an ad type's clicks are tracked (AdManager.keyConfigs). */
public final class TrackingKey {
    public String key;
}

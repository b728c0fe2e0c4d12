/* Stand-in for ExoPlayer's package-private DRM request task (DefaultDrmSession.RequestTask). */
package loading;

public class LoadEvent {
    public LoadEvent(long taskId, boolean allowRetry, long startTimeMs, Object request) {
    }
}

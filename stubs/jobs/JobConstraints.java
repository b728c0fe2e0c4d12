// Stand-in for an older WorkManager's mutable Constraints.
package jobs;

public final class JobConstraints {
    public static final JobConstraints NONE = new JobConstraints(0);
    public int requiredNetworkType = 1;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay = -1L;
    public long triggerMaxContentDelay = -1L;
    public UriTriggers contentUriTriggers = new UriTriggers();

    public JobConstraints(int flags) {
    }
}

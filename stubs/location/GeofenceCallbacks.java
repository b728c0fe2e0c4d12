/* Stand-in for Play Services location (not served): no location client is ever built here. */
package location;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes the task when the service answers. */
public class GeofenceCallbacks {
    public GeofenceCallbacks(TaskCompletionSource<Void> source) {
    }
}

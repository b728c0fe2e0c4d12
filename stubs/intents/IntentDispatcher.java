// Stands in for a library service's intent dispatcher (an intent handed over with its start id),
// as androidx.activity.DispatchRunnable's default kind calls it.
package intents;

import android.content.Intent;

public interface IntentDispatcher {
    void dispatch(int startId, Intent intent);
}

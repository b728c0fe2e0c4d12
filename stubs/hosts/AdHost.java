/* Stand-in for Firebase Crashlytics internals (the files reach its non-public members; no crash reports are kept or sent here). */
package hosts;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The send-reports step after permission is granted: sends nothing. */
public class AdHost implements SuccessContinuation {
    public AdHost(Object owner, int kind) {
    }

    @Override
    public Task then(Object input) {
        return Tasks.forResult(null);
    }
}

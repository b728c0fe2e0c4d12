// Stands in for the older WorkManager's WorkConstraintsCallback (removed in work-runtime 2.9).
package y2;

import java.util.List;

public interface ConstraintsCallback {
    void onConstraintsMet(List workSpecIds);

    void onConstraintsNotMet(List workSpecIds);
}

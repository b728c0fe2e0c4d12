// Stand-in for an older WorkManager's work Data, as its WorkSpec copy uses it.
package jobs;

import java.util.HashMap;
import java.util.Map;

public final class JobData {
    public static final JobData EMPTY = new JobData();
    public final Map<String, Object> values = new HashMap<>();

    public JobData() {
    }

    public JobData(JobData other) {
        values.putAll(other.values);
    }
}

// Stand-in for an older WorkManager's mutable WorkSpec.
package specs;

import jobs.JobConstraints;
import jobs.JobData;

public final class JobSpec {
    public String id;
    public String workerClassName;
    public int state = 1;
    public String inputMergerClassName;
    public JobData input = JobData.EMPTY;
    public JobData output = JobData.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public JobConstraints constraints = JobConstraints.NONE;
    public int runAttemptCount;
    public int backoffPolicy = 1;
    public long backoffDelayDuration = 30000L;
    public long periodStartTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt = -1L;
    public boolean expedited;
    public int outOfQuotaPolicy = 1;

    public JobSpec() {
    }

    public JobSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}

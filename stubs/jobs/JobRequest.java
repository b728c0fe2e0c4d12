// Stand-in for an older WorkManager's WorkRequest (id, spec, tags).
package jobs;

import java.util.Set;
import java.util.UUID;

import specs.JobSpec;

public final class JobRequest {
    public UUID id;
    public JobSpec spec;
    public Set<String> tags;
}

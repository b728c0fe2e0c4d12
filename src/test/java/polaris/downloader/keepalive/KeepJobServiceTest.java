/*
 * Launches SplashActivity, then inspects the JobScheduler's pending jobs and the manifest entry
 * for the job's service. It expects exactly one job, both periodic and persisted, run by
 * KeepJobService. It also expects that service to be guarded by BIND_JOB_SERVICE, the permission
 * the system requires before binding a job service.
 */
package polaris.downloader.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import polaris.downloader.SplashActivity;

/** Part 8: the keep-alive job is declared for the system and scheduled once at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class KeepJobServiceTest {
    @Test
    public void keepAliveJobIsScheduledAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the splash screen is enough to schedule the job; the activity itself is not
        // kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        ComponentName service = jobs.get(0).getService();
        assertEquals(KeepJobService.class.getName(), service.getClassName());
        assertTrue(jobs.get(0).isPeriodic() && jobs.get(0).isPersisted());
        assertEquals("android.permission.BIND_JOB_SERVICE", app.getPackageManager().getServiceInfo(service, 0).permission);
    }
}

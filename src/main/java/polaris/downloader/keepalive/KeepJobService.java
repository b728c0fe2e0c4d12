/*
 * Keeps a periodic background job registered with JobScheduler and uses its runs to log an
 * analytics event at most every six hours. schedule builds a throwaway service instance only to
 * borrow its context and JobInfo builder. onStartJob does the timestamp check and finishes at
 * once. onStopJob re-registers the job, or drops every pending job of the app once more than 80
 * are queued.
 */
package polaris.downloader.keepalive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import analytics.Analytics;

import settings.AppSettings;

import helper.ActivityHelper;

import polaris.downloader.BrowserApp;

public class KeepJobService extends JobService {

    /** At the app's start: schedules the periodic job once (a later start replaces it, same id). */
    public static void schedule(Context context) {
        // A fresh instance starts jobCount at 3, so the job scheduled here gets id 3.
        // attachBaseContext must come first because newJobInfo calls getPackageName.
        KeepJobService service = new KeepJobService();
        service.attachBaseContext(context);
        ((JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE)).schedule(service.newJobInfo());
    }

    public int jobCount = 3;

    public final JobInfo newJobInfo() {
        // The id is read before the increment, so repeated calls on one instance give ids 3, 4, 5
        // and so on.
        JobInfo.Builder builder = new JobInfo.Builder(jobCount++, new ComponentName(
                getPackageName(), KeepJobService.class.getName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The interval is in milliseconds: 10 * 60 * 1000 = 600000, ten minutes, while older
            // releases get 300000, five minutes.
            builder.setPeriodic(10 * 60 * 1000);
        } else {
            builder.setPeriodic(5 * 60 * 1000);
        }
        builder.setRequiresDeviceIdle(true);
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            ActivityHelper.init();
        } catch (Exception ignore) {}
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        try {
            AppSettings settings = BrowserApp.instance.appSettings;
            // Reads the time of the last report from the settings property at index 56, the same
            // index written below.
            long lastTime = ((Number) settings.serviceActiveEventPref.getValue(settings, AppSettings.delegatedProperties[56])).longValue();
            // Report the service as active at most once every six hours
            if (System.currentTimeMillis() - lastTime > 6 * 60 * 60 * 1000L) {
                Analytics.getInstance();
                Analytics.logEvent(null, "nova_service_active");
                AppSettings currentSettings = BrowserApp.instance.appSettings;
                currentSettings.serviceActiveEventPref.setValue(currentSettings, AppSettings.delegatedProperties[56], System.currentTimeMillis());
            }
        } catch (Exception ignore){}

        // Returning false tells the scheduler the work is already done, so no jobFinished call
        // follows.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        try {
            JobInfo jobInfo = newJobInfo();
            JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            if(scheduler!=null) {
                if (scheduler.getAllPendingJobs().size() > 80) {
                    scheduler.cancelAll();
                } else {
                    scheduler.schedule(jobInfo);
                }
            }
        } catch (Exception ignore){}
        // Returning true asks the scheduler to reschedule the stopped job.
        return true;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}

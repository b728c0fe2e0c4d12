/*
 * A launch screen that fades in the logo and then posts two SplashTask actions on a main-thread
 * handler. Task 1 runs after 500 ms, and task 0 runs after 1200 ms. When a launcher MAIN intent
 * arrives for a task that already has other activities, the splash finishes at once so the
 * existing task is shown. Before the tasks are posted, it calls updateTimestamp(0L) on the app
 * settings, if they exist.
 */
package polaris.downloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import polaris.downloader.support.AnimRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import common.SplashTask;

import settings.AppSettings;

import app.util2.AppUtils;

public final class SplashActivity extends Activity {
    public static final int DEFAULT_FLAG = 0;

    public ImageView logoView;

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Being not the task root with a launcher MAIN intent means the app is already running
        // below this activity.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if(intent!=null){
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    // The return is needed: without it, the layout would be set and the delayed
                    // tasks posted on a finishing activity.
                    return;
                }
            }
        }
        setContentView(LayoutRes.activity_splashactivity);
        // Without a network, MainActivity is opened directly. onCreate still posts both delayed
        // tasks; SplashTask 0 then sees the splash finishing and opens nothing more.
        if(!AppUtils.isNetworkConnected(BrowserApp.instance)){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        logoView = findViewById(IdRes.logo);
        Animation logoAlpha = AnimationUtils.loadAnimation(this, AnimRes.logo_alpha);

        View logo = logoView;
        if(logo != null){
            logo.startAnimation(logoAlpha);
        }
        // The Handler is bound to the looper of the thread running onCreate, which is the main
        // thread, so both tasks run on the UI thread.
        Handler handler = new Handler();
        final BrowserApp application = BrowserApp.attachedInstance;
        if (application != null) {
            AppSettings settings = application.appSettings;
            if (settings != null) {
                settings.updateTimestamp(0L);
            }
        }
        // Task 0 is posted first but fires 700 ms after task 1, because its delay is longer.
        handler.postDelayed(new SplashTask(SplashActivity.this,0), 1200);
        handler.postDelayed(new SplashTask(SplashActivity.this,1), 500);
    }


}

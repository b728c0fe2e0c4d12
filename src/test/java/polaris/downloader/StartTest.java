/*
 * Checks the splash screen's hand-off. splashOpensMainOnce builds SplashActivity, expects its logo
 * to be visible and advances the main looper by 1.5 seconds. It then requires exactly one started
 * activity, MainActivity, and requires the splash to be finishing. The two tests run that same
 * check with the default network and with no active network.
 */
package polaris.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import polaris.downloader.support.IdRes;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private void splashOpensMainOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(IdRes.logo).getVisibility());
        // 1500 ms of looper time must be enough for the splash's delayed start; with a longer
        // delay, next is null and the test fails.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second poll of the queue must come back empty, so a duplicate start of MainActivity
        // fails here.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsLogoThenMainActivity() {
        splashOpensMainOnce();
    }

    @Test
    public void noNetworkStillOpensMainActivityOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device appear offline to the splash.
        shadowOf(cm).setActiveNetworkInfo(null);
        splashOpensMainOnce();
    }
}

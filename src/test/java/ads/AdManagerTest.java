/*
 * Robolectric tests of how AdManager loads ad slots from a remote-config string. setUp stubs
 * remote config so only one slot key has a value. It installs a dispatcher config whose secondary
 * set holds every ad type name, and it turns ads on. Each test then reads the manager's slot list,
 * loaded bitmask and next index before and after running the main looper.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.tasks.Dispatcher;
import app.util2.AppUtils;
import callbacks.AdHost;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import polaris.downloader.BrowserApp;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static BrowserApp setUp(String slot, String value) {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        AppUtils.remoteConfig = new FirebaseRemoteConfig() {
            @Override
            public String getString(String key) {
                // Every other key reads as empty, so only the slot under test has a configuration.
                return key.equals(slot) ? value : "";
            }
        };
        Dispatcher config = new Dispatcher(10, false);
        config.secondary = new HashSet<>(AdManager.adTypeNames);
        AdManager.adConfig = config;
        AdManager.adHost = new AdHost(app, 22);
        AdManager.enabled = true;
        return app;
    }

    @Test
    public void noFillMarksEachStartedSlotFailed() {
        BrowserApp app = setUp("slot_test", "adm:unit1;ab_interstitial:unit2;vg:unit3");
        AdManager manager = AdManager.getInstance(app, "slot_test");
        assertEquals(2, manager.slotList.size());
        manager.loadAds(app);
        // loadAds sets one bit per started slot, so two slots give 0b11 before any callback has
        // run.
        assertEquals(0b11, manager.loadedMask);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper delivers the no-fill results, which clear each slot's bit, and
        // pollAd then has nothing to return.
        assertEquals(0, manager.loadedMask);
        assertNull(manager.pollAd("", true));
    }

    /** The posted ad-loading loop (DispatchRunnable kind 4) starts at most six slots a run. */
    @Test
    public void postedLoadLoopStartsAtMostSixSlots() {
        BrowserApp app = setUp("slot_loop", "adm:u0;adm:u1;adm:u2;adm:u3;adm:u4;adm:u5;adm:u6;adm:u7");
        AdManager manager = AdManager.getInstance(app, "slot_loop");
        // This idle runs the work that getInstance posted before scheduleLoad adds its own.
        // runOneTask then runs one pass of the posted loop, which stops after six of the eight
        // slots: index 6 and bits 0b111111.
        shadowOf(Looper.getMainLooper()).idle();
        manager.scheduleLoad(app);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(6, manager.nextIndex);
        assertEquals(0b111111, manager.loadedMask);
    }
}

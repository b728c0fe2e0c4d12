/*
 * Writes a flag and a time through AppSettings delegated properties, then reads them back through
 * other properties at the same indexes on a second AppSettings built over the same Robolectric
 * application.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import polaris.downloader.BrowserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Test
    public void valueWrittenUnderOneNameIsReadUnderTheOtherAndPersists() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        AppSettings s = app.settings;
        s.rateUsClickedPref.setValue(s, AppSettings.delegatedProperties[83], true);
        s.updateLaterTime.setValue(s, AppSettings.delegatedProperties[57], 1234L);

        AppSettings again = new AppSettings(app);
        assertTrue(again.hasRated.getValue(again, AppSettings.properties[83]));
        // The (long) cast makes assertEquals compare two primitive longs.
        assertEquals(1234L, (long) again.updateShownTime.getValue(again, AppSettings.delegatedProperties[57]));
    }
}

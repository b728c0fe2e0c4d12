package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Test
    public void valueWrittenUnderOneNameIsReadUnderTheOtherAndPersists() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings s = new AppSettings(context);
        s.rateUsClickedPref.setValue(s, AppSettings.delegatedProperties[83], true);
        s.updateLaterTime.setValue(s, AppSettings.delegatedProperties[57], 1234L);

        AppSettings again = new AppSettings(context);
        assertTrue(again.hasRated.getValue(again, AppSettings.properties[83]));
        assertEquals(1234L, (long) again.updateShownTime.getValue(again, AppSettings.delegatedProperties[57]));
    }
}

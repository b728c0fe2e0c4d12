/*
 * Checks that numeric ids in the code's resource constant classes resolve to the expected resource
 * names, and that the black color constant gives opaque black. A renumbering of the resources
 * pinned in public.xml therefore fails here.
 */
package polaris.downloader.support;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids the code writes as numbers name the resources that public.xml pins to them. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {
    @Test
    public void numbersInTheCodeNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("polaris.downloader:anim/logo_alpha", res.getResourceName(AnimRes.logo_alpha));
        assertEquals("polaris.downloader:attr/listBackground", res.getResourceName(AttrRes.listBackground));
        assertEquals(0xFF000000, res.getColor(ColorRes.black, null));
    }
}

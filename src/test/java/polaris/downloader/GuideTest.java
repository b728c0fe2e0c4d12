/*
 * Robolectric tests of the guide pager. Next pages forward, and after the last of four pages it
 * leaves for MainActivity; Skip leaves at once. assertOpensMain checks both the started activity
 * and that the guide finishes, so it does not stay on the back stack.
 */
package polaris.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zhengsr.viewpagerlib.view.GlideViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import polaris.downloader.support.IdRes;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private static void assertOpensMain(HelpTransActivity h) {
        assertEquals(MainActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertTrue(h.isFinishing());
    }

    @Test
    public void nextPagesOnThenLeaves() {
        HelpTransActivity h = Robolectric.buildActivity(HelpTransActivity.class).setup().get();
        GlideViewPager pager = h.findViewById(IdRes.splase_viewpager);
        // The button is taken once from page 0 and reused; the loop shows that clicking it moves
        // to pages 1, 2 and 3 in turn.
        View next = pager.getChildAt(0).findViewById(IdRes.guide_next);
        for (int page = 1; page < 4; page++) {
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // A fourth click, on the last page, starts MainActivity instead of paging.
        next.performClick();
        assertOpensMain(h);
    }

    @Test
    public void skipLeavesAtOnce() {
        HelpTransActivity h = Robolectric.buildActivity(HelpTransActivity.class).setup().get();
        GlideViewPager pager = h.findViewById(IdRes.splase_viewpager);
        pager.getChildAt(0).findViewById(IdRes.guide_skip).performClick();
        assertOpensMain(h);
    }
}

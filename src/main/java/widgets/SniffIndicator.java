package widgets;

import android.view.View;

import polaris.downloader.support.IdRes;

/**
 * The toolbar's download button as the sniff indicator: its tag fab_sniff_or_not says whether the
 * current page has a video (the button's click reads it), and the button shows active when it has.
 */
public class SniffIndicator {
    public final View view;

    public SniffIndicator(View view) {
        this.view = view;
        setActive(false);
    }

    public void setActive(boolean active) {
        view.setTag(IdRes.fab_sniff_or_not, active);
        view.setActivated(active);
    }
}

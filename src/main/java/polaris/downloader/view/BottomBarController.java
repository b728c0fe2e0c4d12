package polaris.downloader.view;

import android.view.View;

/** Keeps the browser's bottom bar shown or hidden (hidden while the speed-dial grid is edited). */
public class BottomBarController {
    public final View bar;

    public BottomBarController(View bar) {
        this.bar = bar;
    }

    public void setHidden(boolean hidden) {
        bar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}

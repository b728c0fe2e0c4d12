/*
 * Handles clicks on the help screens, where holder.first is the GlideViewPager and holder.second
 * the HelpTransActivity. In mode 0 a click steps forward one page and, on the last page, opens
 * MainActivity and finishes the help activity; any other mode skips straight to MainActivity and
 * finishes.
 */
package polaris.downloader.support;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.view.GlideViewPager;

import polaris.downloader.HelpTransActivity;
import polaris.downloader.MainActivity;
import download.store.DownloadWrapper;

public final class HelpPageClickListener implements View.OnClickListener {
    public final DownloadWrapper holder;
    public final int mode;

    public HelpPageClickListener(DownloadWrapper downloadWrapper, int mode) {
        this.mode = mode;
        this.holder = downloadWrapper;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        DownloadWrapper downloadWrapper = this.holder;
        switch (mode) {
            case 0:
                // With three guide items, indices 0 and 1 advance the pager, while index 2 equals
                // size minus one and falls through to opening MainActivity.
                int currentItem = ((GlideViewPager) downloadWrapper.first).getCurrentItem();
                HelpTransActivity helpTransActivity = (HelpTransActivity) downloadWrapper.second;
                // Moves to the next help page, or opens the main screen after the last one
                if (currentItem < helpTransActivity.guideItems.size() - 1) {
                    ViewPager glideViewPager = (GlideViewPager) downloadWrapper.first;
                    glideViewPager.setCurrentItem(glideViewPager.getCurrentItem() + 1);
                    return;
                }
                // Calling finish() after starting MainActivity removes the help screen from the
                // back stack, so pressing back does not return to it.
                helpTransActivity.startActivity(new Intent((HelpTransActivity) downloadWrapper.second, MainActivity.class));
                ((HelpTransActivity) downloadWrapper.second).finish();
                return;
            default:
                ((HelpTransActivity) downloadWrapper.second).startActivity(new Intent((HelpTransActivity) downloadWrapper.second, MainActivity.class));
                ((HelpTransActivity) downloadWrapper.second).finish();
                return;
        }
    }
}

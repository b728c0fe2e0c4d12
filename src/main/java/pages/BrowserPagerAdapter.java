package pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import polaris.downloader.browser.activity.FilesActivity;

/** The files screen's pages: 0 stands for the browser (the home item leaves the screen), 1 downloads, 2 bookmarks and history. */
public final class BrowserPagerAdapter extends FragmentPagerAdapter {
    public final FilesActivity activity;

    public BrowserPagerAdapter(FilesActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 1 ? activity.downloadsFragment : position == 2 ? activity.bookmarkFragment : new Fragment();
    }
}

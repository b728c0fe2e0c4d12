/*
 * Screen for adding speed-dial entries: a toolbar whose navigation button closes it, over a
 * two-tab ViewPager with a bookmarks page first and a custom SpeedDialList page second, with the
 * tabs bound to the pager.
 */
package polaris.downloader.speeddial;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import res.ViewIds;
import res.LayoutIds;
import res.StringIds;

import polaris.downloader.base.BaseActivity;

import speeddial.SpeedDialList;

import app.dispatch.TabPagerAdapter;

import app.bookmarks2.BookmarkFragment;

import app.pager.EmptyPageListener;

public final class SpeedDialAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keeps the custom-entry fragment that is the pager's second page, so the activity can reach
     * it later.
     */
    public SpeedDialList adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_speeddial_layout);
        ((Toolbar) findViewById(ViewIds.toolbar)).setTitle(StringIds.speed_dial_add);
        ((Toolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(this);

        // Pages take their tab titles and positions from the order of the addFragment calls: index
        // 0 is the bookmark list and index 1 the custom list.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter = new SpeedDialList();
        tabPagerAdapter.addFragment(new BookmarkFragment(), getString(StringIds.speed_dial_add_fromhistory));
        tabPagerAdapter.addFragment(adapter, getString(StringIds.speed_dial_custom));

        ((ViewPager) findViewById(ViewIds.speedViewPager))
                .setAdapter(tabPagerAdapter);
        ((ViewPager) findViewById(ViewIds.speedViewPager))
                .setCurrentItem(0);
        ((TabLayout) findViewById(ViewIds.speed_tabLayout))
                .setupWithViewPager((ViewPager) findViewById(ViewIds.speedViewPager));
        ((ViewPager) findViewById(ViewIds.speedViewPager))
                .addOnPageChangeListener(new EmptyPageListener());
    }

    /**
     * Set here only as the toolbar navigation listener, so a call means the user wants to close
     * the screen.
     */
    @Override
    public void onClick(View view) {
        // Any failure while hiding the keyboard is swallowed, so the finish below still runs.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception exception) {
            // no-op
        }
        finish();
    }
}

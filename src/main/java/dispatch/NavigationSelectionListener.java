/*
 * Links a bottom navigation bar to a ViewPager so that a tapped menu item turns the pager to the
 * page with the same index.
 */
package dispatch;

import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import polaris.downloader.view.BottomNavigationViewEx;

/**
 * Turns the pager to the tapped item's page. A listener set from outside is asked first; its false
 * keeps the page.
 */
public final class NavigationSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final ViewPager viewPager;
    public final BottomNavigationViewEx view;
    public BottomNavigationView.OnNavigationItemSelectedListener outsideListener;

    public NavigationSelectionListener(ViewPager viewPager, BottomNavigationViewEx view, BottomNavigationView.OnNavigationItemSelectedListener outsideListener) {
        this.viewPager = viewPager;
        this.view = view;
        this.outsideListener = outsideListener;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A set outside listener can veto the tap, and returning false also tells the bar not to
        // show the item as selected.
        if (outsideListener != null && !outsideListener.onNavigationItemSelected(item)) {
            return false;
        }
        Menu menu = view.getMenu();
        // The page index is the item's position in the menu, matched by identity; an item not
        // found changes no page but still returns true.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                // false turns the page without the scroll animation.
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
        return true;
    }
}

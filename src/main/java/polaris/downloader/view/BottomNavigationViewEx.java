/*
 * Extends the Material bottom navigation view with ViewPager syncing and access to private state
 * read by reflection (menuView, selectedListener, itemHeight). Page changes reach the view through
 * PageChangeListener, and item taps go through a NavigationSelectionListener that also forwards to
 * an outside listener. After setupWithViewPager, setting a selection listener replaces only that
 * outside listener, so the pager sync stays in place.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.download.video.PageChangeListener;

import dispatch.NavigationSelectionListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BottomNavigationViewEx extends BottomNavigationView {

    public static boolean enabled;
    public ViewPager viewPager;
    public NavigationSelectionListener selectionListener;
    public PageChangeListener pageChangeListener;
    public BottomNavigationMenuView menuView;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDeclaredField searches only clz itself, so clz must be the class that declares the field.
     * Any lookup or access failure prints a stack trace and returns null.
     */
    public static Object getFieldValue(String fieldName, Object obj, Class clz) {
        try {
            Field field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        // The result is cached once found; a null lookup is simply retried on the next call.
        if (menuView == null) {
            menuView = (BottomNavigationMenuView) getFieldValue("menuView", this,
                    BottomNavigationView.class);
        }
        return menuView;
    }

    /**
     * Treats the first child as the menu container. It returns null when there are no children,
     * the child is not a ViewGroup, or any entry is not an item view, so callers get every item or
     * none; an empty menu yields a zero-length array.
     */
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        if (getChildCount() == 0) {
            return null;
        }
        View tempView = getChildAt(0);
        if (!(tempView instanceof ViewGroup)) {
            // BottomNavigationMenuView content view
            return null;
        }

        ViewGroup bnmvContentView = (ViewGroup) tempView;
        int childCount = bnmvContentView.getChildCount();
        BottomNavigationItemView[] itemViews = new BottomNavigationItemView[childCount];
        for (int i = 0; i < childCount; i++) {
            tempView = bnmvContentView.getChildAt(i);
            if (!(tempView instanceof BottomNavigationItemView)) {
                return null;
            }
            itemViews[i] = (BottomNavigationItemView) tempView;
        }

        return itemViews;
    }

    @Override
    public void setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener listener) {
        // Without pager sync the listener goes straight to the base class; with it, the listener
        // is wrapped so taps still move the pager.
        if (selectionListener == null) {
            super.setOnNavigationItemSelectedListener(listener);
            return;
        }

        selectionListener.outsideListener = listener;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // remove old observer
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        //set new
        if (viewPager == null) {
            // Detaching clears the base listener too, so a previously wrapped outside listener no
            // longer receives selections.
            this.viewPager = null;
            selectionListener = null;
            super.setOnNavigationItemSelectedListener(null);
            return;
        }
        this.viewPager = viewPager;

        // One PageChangeListener is reused across pagers, so the removal above always finds the
        // listener that was added.
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeListener(this);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The current listener is read by reflection before being replaced, so it keeps getting
        // selections through the wrapper.
        BottomNavigationView.OnNavigationItemSelectedListener outSideListener = getOnNavigationItemSelectedListener();
        selectionListener = new NavigationSelectionListener(viewPager, this, outSideListener);
        super.setOnNavigationItemSelectedListener(selectionListener);
    }

    public BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        return (BottomNavigationView.OnNavigationItemSelectedListener) getFieldValue("selectedListener", this,
                BottomNavigationView.class);
    }

    /**
     * Returns the index of the first checked item, or 0 when none is checked or the item views
     * cannot be read.
     */
    public int getCurrentItem() {
        BottomNavigationItemView[] bottomNavigationItemViews = getBottomNavigationItemViews();
        if (bottomNavigationItemViews == null) {
            return 0;
        }
        Menu menu = getMenu();
        int index = 0;
        for (int i = 0; i < bottomNavigationItemViews.length; i++) {
            if (menu.getItem(i).isChecked()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public int getItemCount() {
        BottomNavigationItemView[] arr = getBottomNavigationItemViews();
        if (arr == null) {
            return 0;
        }
        return arr.length;
    }

    /**
     * Looks up itemHeight on the menu view's runtime class and unboxes the result to int.
     */
    public int getItemHeight() {
        BottomNavigationMenuView bottomNavigationMenuView = getBottomNavigationMenuView();
        return (Integer) getFieldValue("itemHeight", bottomNavigationMenuView,
                bottomNavigationMenuView.getClass());
    }
}

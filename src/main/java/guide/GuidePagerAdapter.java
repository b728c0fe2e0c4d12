/*
 * Pager adapter that inflates one layout per page and lets the DownloadWrapper fill it with the
 * item at that position; the pager passed to the constructor is not kept.
 */
package guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import download.store.DownloadWrapper;

/** Pages inflated from one layout, each bound to its item by the holder. */
public final class GuidePagerAdapter extends PagerAdapter {
    public final List items;
    public final int layout;
    public final DownloadWrapper holder;

    public GuidePagerAdapter(ViewPager pager, List items, int layout, DownloadWrapper holder) {
        this.items = items;
        this.layout = layout;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity decides.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated unattached so it can be bound before this method adds it to the
        // container.
        View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        holder.bindPage(view, items.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}

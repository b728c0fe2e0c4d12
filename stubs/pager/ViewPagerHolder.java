// Stand-in for ViewPager2's private accessibility provider: it holds the pager.
package pager;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerHolder {
    public ViewPager2 viewPager;
}

/*
 * Shows a four-page guide in a view pager. Each page pairs an image with a description string; the
 * last page has description 0. A GuidePagerAdapter drives the pager, and a row of indicator dots
 * is built to match the page count and then handed to the pager. The back key is swallowed, so the
 * guide cannot be left that way.
 */
package polaris.downloader;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import download.store.DownloadWrapper;

import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import polaris.downloader.support.DrawableRes;
import common.GuideItem;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import guide.GuidePagerAdapter;

import polaris.downloader.base.BaseActivity;

import java.util.ArrayList;

public class HelpTransActivity extends BaseActivity {
    /**
     * Filled in onCreate before the adapter is built; the adapter receives this same list.
     */
    public final ArrayList guideItems = new ArrayList();
    public static final int DEFAULT_INDEX = 0;

    /**
     * The empty body skips super, so pressing back neither finishes nor leaves this activity.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_glide_trans);

        guideItems.add(new GuideItem(DrawableRes.guide0, StringRes.guide_step0_desc));
        guideItems.add(new GuideItem(DrawableRes.guide1, StringRes.guide_step1_desc));
        guideItems.add(new GuideItem(DrawableRes.guide2, StringRes.guide_step2_desc));
        guideItems.add(new GuideItem(DrawableRes.guide3, 0));

        GlideViewPager viewPager = findViewById(IdRes.splase_viewpager);
        TransIndicator transIndicator = findViewById(IdRes.splase_bottom_layout);

        final GuidePagerAdapter adapter = new GuidePagerAdapter(
                viewPager, guideItems, LayoutRes.guild_item_layout,
                new DownloadWrapper(17, this, viewPager));

        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 on each side keeps every page attached once it is built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(DEFAULT_INDEX);
        // Build one indicator dot per guide page and attach the indicator to the pager
        if (transIndicator != null && (transIndicator.f = guideItems.size()) != 0) {
            // -2 is WRAP_CONTENT for both width and height, and the same params object is shared
            // by every dot.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(transIndicator.o, 0, 0, 0);
            GradientDrawable drawable = new GradientDrawable();
            int shapeType = transIndicator.q;
            int height = transIndicator.l;
            int width = transIndicator.k;
            // Shape type 2 gives a rounded rectangle at the plain size. Any other value gives an
            // oval at double the size, so values of 5 and 5 make a 10 by 10 oval.
            if (shapeType == 2) {
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setSize(width, height);
                drawable.setCornerRadius(transIndicator.r);
            } else {
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setSize(width * 2, height * 2);
            }
            drawable.setColor(transIndicator.p);
            for (int i = 0; i < transIndicator.f; i++) {
                ImageView view = new ImageView(transIndicator.e);
                // One drawable instance serves as the background of every dot.
                view.setBackground(drawable);
                view.setLayoutParams(params);
                if (i == 0) {
                    transIndicator.c = view;
                }
                if (i == 1) {
                    transIndicator.d = view;
                }
                transIndicator.addView(view);
            }
            viewPager.b(transIndicator);
        }

    }
}

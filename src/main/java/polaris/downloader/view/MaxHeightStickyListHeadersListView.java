/*
 * Sticky-header list view whose height is capped at the size returned by AppUtils2.dpToPx(300)
 * whenever the parent offers at least that much.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.util2.AppUtils2;

public class MaxHeightStickyListHeadersListView extends StickyListHeadersListView {
    public final float maxHeight = AppUtils2.dpToPx(300);

    public MaxHeightStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: an offered 1000 px against a 600 px cap becomes AT_MOST 600, even if the parent
        // asked EXACTLY; an offered 400 px is passed on unchanged with its original mode.
        if ((maxHeight > -1) && (maxHeight <= measureHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(new Float(maxHeight).intValue(), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

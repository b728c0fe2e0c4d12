/*
 * Overlay layout made of a top strip, an empty top area and a bottom strip, looked up once
 * inflation finishes; setOnClickListener routes one listener to those children instead of the view
 * itself. The top strip's height is set from the DownloadInfo.address_height dimension, the same
 * value stored in addressHeight.
 */
package polaris.downloader.view.draggrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import support.DownloadInfo;
import polaris.downloader.support.IdRes;

public class DragGridMaskView extends RelativeLayout {
    public LinearLayout topLayout;
    public LinearLayout topEmptyLayout;
    public LinearLayout bottomLayout;

    public int addressHeight; 

    public DragGridMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        topLayout = findViewById(IdRes.grid_mask_top);
        topEmptyLayout = findViewById(IdRes.grid_mask_top_empty);
        bottomLayout = findViewById(IdRes.grid_mask_bottom);
        findViewById(IdRes.mask_top_text);
        findViewById(IdRes.mask_bottom_text);
        addressHeight = getContext().getResources().getDimensionPixelSize(DownloadInfo.address_height);
        if (topLayout != null) {
            // The cast requires topLayout's layout params to be RelativeLayout.LayoutParams, which
            // holds when this view is its direct parent.
            LayoutParams layoutParams = (LayoutParams) topLayout.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(DownloadInfo.address_height);
            topLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Only topLayout may be absent; the other two must have been found by onFinishInflate
        // before this is called.
        if (topLayout != null) {
            topLayout.setOnClickListener(onClickListener);
        }
        topEmptyLayout.setOnClickListener(onClickListener);
        bottomLayout.setOnClickListener(onClickListener);
    }
}

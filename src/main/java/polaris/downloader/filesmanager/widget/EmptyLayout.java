/*
 * Placeholder view with three states driven by an integer status: loading shows a progress bar,
 * content hides the whole layout, and empty shows an icon and a description. setEmptyStatus stores
 * the code and calls updateStatusView, which reapplies the visibilities. The icon and text ids are
 * kept in fields so the empty state can set them again each time it is entered.
 */
package polaris.downloader.filesmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

public class EmptyLayout extends LinearLayout {

    public static final int DEFAULT_DESC_ID = StringRes.s_empty_content_text;
    public static final int DEFAULT_ICON_ID = DrawableRes.empty_box;

    public final ContentLoadingProgressBar loadingBar;
    public final ImageView emptyIcon;
    public final TextView emptyDesc;
    /**
     * Starts at the loading code, so a freshly inflated layout shows the progress bar until a
     * status is set.
     */
    public int status = 1002;

    public int descId = DEFAULT_DESC_ID;
    public int iconId = DEFAULT_ICON_ID;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation( LinearLayout.VERTICAL);
        View.inflate(context, LayoutRes.layout_empty_loading, this);
        loadingBar = (ContentLoadingProgressBar) findViewById(IdRes.loading_bar);
        emptyIcon = (ImageView) findViewById(IdRes.empty_icon);
        emptyDesc = (TextView) findViewById(IdRes.empty_desc);
        updateStatusView();
    }

    public final void updateStatusView() {
        // A status other than 1001, 1002 or 1003 matches no case and leaves every visibility as it
        // was.
        switch (status) {
            case 1002:
                // loading: only the progress bar is shown
                setVisibility(VISIBLE);
                emptyIcon.setVisibility(GONE);
                emptyDesc.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            case 1001:
                // content available: the whole layout is hidden
                setVisibility(GONE);
                break;
            case 1003:
                // nothing to show: icon and description replace the progress bar
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                emptyIcon.setImageResource(iconId);
                emptyDesc.setText(descId);
                emptyIcon.setVisibility(VISIBLE);
                emptyDesc.setVisibility(VISIBLE);
                break;
        }
    }

    public int getEmptyStatus() {
        return status;
    }

    /**
     * The text is applied at once and also stored, so later switches into the empty state, which
     * call setText with descId again, keep it.
     */
    public void setEmptyDescId(int id) {
        descId = id;
        emptyDesc.setText(descId);
    }

    public void setEmptyIconId(int id) {
        iconId = id;
        emptyIcon.setImageResource(iconId);
    }

    public void setEmptyStatus(int state) {
        status = state;
        updateStatusView();
    }
}

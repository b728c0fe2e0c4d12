/*
 * Drives the home speed-dial grid and its edit-mode mask. setItems builds and binds the adapter on
 * the first call and refills its list on later ones. setMaskVisible switches the adapter's edit
 * mode, then inflates and slides in the mask overlay or hands off to hideMask to slide it out.
 * Tapping the mask's bottom area ends dragging and hides the mask. Tapping a tile opens its URL or
 * the add screen. The busy flag blocks both kinds of click, and the bottom navigation is reached
 * through the static BrowserActivity.current.
 */
package app.homegrid;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.model.BookmarkEntry;
import storage.BookmarkSaver;
import app.network.cache.AppGraph;
import loader.ItemLoader;
import app.quickaccess.QuickAccessManager;
import polaris.downloader.support.ColorRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import le.app.tasks.TaskRunnable;
import io.reactivex.Scheduler;
import app.util.CompatHelper;
import app.download.pool.CoroutineUtils;

import java.util.ArrayList;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.speeddial.SpeedDialAddActivity;
import polaris.downloader.view.draggrid.DragGridMaskView;
import polaris.downloader.view.draggrid.DragGridView;

public final class HomeGridController implements HomeGridCallback, View.OnClickListener, AdapterView.OnItemClickListener {
    public Context context;
    public BrowserActivity activity;
    public DragGridView gridView;
    public SpeedDialAdapter adapter;
    public RelativeLayout maskContainer;
    public View maskInflatedView;
    public DragGridMaskView maskView;
    /**
     * While true, both mask clicks and tile clicks are ignored; nothing in this class sets it.
     */
    public boolean busy;

    /**
     * Any exception, including a NullPointerException when BrowserActivity.current is null, is
     * swallowed, so the call quietly does nothing without a current activity; 8 is View.GONE and 0
     * is View.VISIBLE.
     */
    public static void setBottomNavHidden(boolean z) {
        try {
            BrowserActivity browserActivity = BrowserActivity.current;
            if (z) {
                browserActivity.findViewById(IdRes.bottom_nav_view).setVisibility(8);
            } else {
                browserActivity.findViewById(IdRes.bottom_nav_view).setVisibility(0);
            }
            BrowserActivity.current.bottomBarController.setHidden(z);
        } catch (Exception unused) {
        }
    }

    public final void hideMask() {
        setBottomNavHidden(false);
        DragGridMaskView dragGridMaskView = this.maskView;
        // Without a mask view there is nothing to animate, so the container is emptied and hidden
        // at once.
        if (dragGridMaskView == null) {
            RelativeLayout relativeLayout = this.maskContainer;
            if (relativeLayout != null) {
                relativeLayout.removeAllViews();
                this.maskContainer.setVisibility(8);
                return;
            }
            return;
        }
        GridAnimatorListener gridAnimatorListener = new GridAnimatorListener(1, this);
        LinearLayout linearLayout = dragGridMaskView.topLayout;
        LinearLayout linearLayout2 = dragGridMaskView.bottomLayout;
        int i = dragGridMaskView.addressHeight;
        // Mirrors the show animation in setMaskVisible: with addressHeight 120 that call passes
        // -120, 0, 120, 0 and this one 0, -120, 0, 120, reversing the slide; GridAnimatorListener
        // type 1 receives the end.
        AnimatorSet m = CoroutineUtils.createTranslateAnimator(linearLayout, linearLayout2, 0.0f, -i, 0.0f, i);
        m.addListener(gridAnimatorListener);
        m.start();
    }

    public final void setMaskVisible(boolean z) {
        SpeedDialAdapter speedDialAdapter = this.adapter;
        if (speedDialAdapter != null) {
            speedDialAdapter.editMode = z;
            speedDialAdapter.notifyDataSetChanged();
            // forceInflate is copied from editMode after the refresh request, so it is true
            // exactly while edit mode is on.
            speedDialAdapter.forceInflate = speedDialAdapter.editMode;
        }
        if (z) {
            setBottomNavHidden(true);
            // Looked up once from the current activity and then reused.
            if (this.maskContainer == null) {
                this.maskContainer = (RelativeLayout) BrowserActivity.current.findViewById(IdRes.grid_mask_container);
            }
            // With attachToRoot true the returned view is maskContainer itself, so grid_mask is
            // found by searching the container.
            View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.home_grid_mask_container, (ViewGroup) this.maskContainer, true);
            this.maskInflatedView = inflate;
            DragGridMaskView dragGridMaskView = (DragGridMaskView) inflate.findViewById(IdRes.grid_mask);
            this.maskView = dragGridMaskView;
            dragGridMaskView.setOnClickListener(this);
            this.maskContainer.setVisibility(0);
            DragGridMaskView dragGridMaskView2 = this.maskView;
            GridAnimatorListener2 gridAnimatorListener2 = new GridAnimatorListener2();
            LinearLayout linearLayout = dragGridMaskView2.topLayout;
            LinearLayout linearLayout2 = dragGridMaskView2.bottomLayout;
            int i = dragGridMaskView2.addressHeight;
            // The bars start one addressHeight out of place and slide to 0.
            AnimatorSet m = CoroutineUtils.createTranslateAnimator(linearLayout, linearLayout2, -i, 0.0f, i, 0.0f);
            m.addListener(gridAnimatorListener2);
            m.start();
        } else {
            hideMask();
        }
    }

    public final void setItems(ArrayList arrayList) {
        DragGridView dragGridView = this.gridView;
        if (dragGridView == null || arrayList == null) {
            return;
        }
        // A defensive copy, so later changes to the caller's list do not reach the adapter.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList);
        SpeedDialAdapter speedDialAdapter2 = this.adapter;
        // The first call creates the adapter, fills it from the copy and binds it to the grid; the
        // grid stays bound to it afterwards.
        if (speedDialAdapter2 == null) {
            SpeedDialAdapter speedDialAdapter3 = new SpeedDialAdapter();
            speedDialAdapter3.hiddenPosition = -1;
            ArrayList arrayList3 = new ArrayList();
            speedDialAdapter3.items = arrayList3;
            speedDialAdapter3.gridHolder = null;
            AppGraph appInstanceGraph = BrowserApp.appGraph;
            AppGraph appGraph = helper.ActivityHelper.init();
            speedDialAdapter3.faviconCache = (BookmarkSaver) appGraph.databaseProvider.get();
            Scheduler scheduler = (Scheduler) appGraph.diskSchedulerProvider.get();
            Scheduler scheduler2 = (Scheduler) appGraph.foregroundSchedulerProvider.get();
            arrayList3.addAll(arrayList2);
            speedDialAdapter3.mInflater = LayoutInflater.from(this.context);
            speedDialAdapter3.gridListener = this;
            speedDialAdapter3.textColor = this.context.getResources().getColor(ColorRes.home_page_grid_text);
            // Each tilt gets its own wobble animator.
            speedDialAdapter3.mLeftTilt = CoroutineUtils.createWobbleAnimator();
            speedDialAdapter3.mRightTilt = CoroutineUtils.createWobbleAnimator();
            speedDialAdapter3.notifyDataSetChanged();
            speedDialAdapter3.imgLoader = new ItemLoader();
            this.adapter = speedDialAdapter3;
            dragGridView.setAdapter(speedDialAdapter3);
            return;
        }
        // Later calls replace the list contents in place, so the bound adapter stays the same; a
        // null list leaves the grid unchanged.
        ArrayList arrayList4 = speedDialAdapter2.items;
        if (arrayList4 == null) {
            return;
        }
        arrayList4.clear();
        arrayList4.addAll(arrayList2);
        speedDialAdapter2.notifyDataSetChanged();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.busy) {
            return;
        }
        // Only the mask's bottom area acts; dragging is stopped before the mask is hidden.
        if (view.getId() == IdRes.grid_mask_bottom) {
            DragGridView dragGridView = this.gridView;
            if (dragGridView != null) {
                dragGridView.stopDrag();
            }
            hideMask();
        } else {
            view.getId();
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        SpeedDialAdapter speedDialAdapter = this.adapter;
        // Taps are ignored while editing, while busy, or before setItems has created the adapter.
        if (speedDialAdapter == null || speedDialAdapter.editMode || this.busy) {
            return;
        }
        BookmarkEntry itemAt = speedDialAdapter.getItemAt(i);
        if (itemAt == null) {
            return;
        }
        // The add tile opens the add screen and returns before the visit count and the analytics
        // event.
        if (itemAt.isAddItem()) {
            BrowserActivity.current.startActivity(new Intent(this.context, SpeedDialAddActivity.class));
            return;
        }
        BrowserActivity browserActivity = this.activity;
        if (browserActivity != null) {
            browserActivity.openUrl(itemAt.url);
            // The visit count rises only when an activity is attached, but the analytics event
            // below is logged either way.
            itemAt.visitCount++;
            QuickAccessManager quickAccessManager = (QuickAccessManager) QuickAccessManager.getInstance().store;
            String url = itemAt.url;
            quickAccessManager.getClass();
            // The quick-access update for this URL is posted to run on the main thread.
            CompatHelper.runOnMainThread(new TaskRunnable(15, quickAccessManager, url, false));
        }
        analytics.Analytics.getInstance().getClass();
        analytics.Analytics.logEvent(null, "home_speeddail_click");
    }
}

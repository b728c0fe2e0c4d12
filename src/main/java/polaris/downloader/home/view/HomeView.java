/*
 * Home page view that combines a draggable grid of saved sites with a lazily inflated most-visited
 * list. onFinishInflate wires a HomeGridController to the DragGridView. setData and setQuickData
 * feed bookmark entries to that controller, and setData also passes the most-visited entries to
 * setMostVisitData, which inflates its ViewStub on first use and diffs the new list into the
 * HistoryAdapter. addSiteFromIntent inserts a new entry into the grid, starts an icon fetch for
 * entries without an asset icon and hands the entry to a background task. Tapping the most-visited
 * header's right image opens a yes/no confirmation dialog.
 */
package polaris.downloader.home.view;

import helper.ActivityHelper;

import app.homegrid.Downloader2;
import homegrid.GridItemTask;
import app.homegrid.HomeGridController;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkSyncTask;
import app.bookmarks2.HistoryAdapter;
import app.network.cache.AppGraph;
import app.quickaccess.QuickAccessManager;

import repository.BookmarkItem;

import com.google.android.gms.internal.play_billing.j0_2;

import history.UrlStore;

import storage.BookmarkSaver;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.download.DownloadDiffCallback;
import polaris.downloader.download.DownloadDialogCallback;
import polaris.downloader.home.HomeViewBase;
import polaris.downloader.view.InterceptLinearLayout;
import polaris.downloader.view.RecycleLinearLayoutManager;
import polaris.downloader.view.draggrid.DragGridView;

import polaris.downloader.support.ColorRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;

import dialogs.AlertUtil;

import io.reactivex.Scheduler;

import app.model.BookmarkEntry;
import app.model.BookmarkUpdate;

import history.HistoryEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import le.app.tasks.TaskRunnable;

import app.concurrent.BackgroundExecutor;

/**
 * 类描述：上网主页（Home Page）
 *
 */
public class HomeView extends HomeViewBase implements View.OnClickListener {

    /**
     * Null until onFinishInflate runs; most methods check it before use.
     */
    public HomeGridController gridController;
    public BrowserActivity activity;
    public final UrlStore homeDataSource;
    public final BookmarkSaver tabManager;
    public final Scheduler historyRepo;
    public final Scheduler downloadRepo;


    /**
     * Stays null until setMostVisitData inflates the stub, so setEditMode does nothing before
     * then.
     */
    public InterceptLinearLayout mostVisitLayout;
    public LinearLayout titleLayout;
    public RecyclerView listView;
    public ImageView rightImage;

    public View emptyView;
    public DragGridView dragGridView;

    public HomeView(Context context, AttributeSet set) {
        super(context, set);
        AppGraph appGraph = BrowserApp.appGraph;
        AppGraph graph = ActivityHelper.init();
        // Each dependency comes from the graph returned by ActivityHelper.init() and is cast to
        // the field's type; a provider of another type fails here with ClassCastException.
        homeDataSource = (UrlStore) graph.settingsProvider.get();
        tabManager = (BookmarkSaver) graph.databaseProvider.get();
        BookmarkItem bookmarkItem = (BookmarkItem) graph.connectivityProvider.get();
        historyRepo = (Scheduler) graph.diskSchedulerProvider.get();
        downloadRepo = (Scheduler) graph.foregroundSchedulerProvider.get();
    }

    private void setMostVisitData(Vector<HistoryEntry> visitSites) {
        if (mostVisitLayout == null) {
            ViewStub mostVisitViewStub = (ViewStub) findViewById(IdRes.most_visit_stub);
            // If inflation throws, mostVisitLayout stays null, so the next call enters this branch
            // again.
            try {
                mostVisitLayout = (InterceptLinearLayout) mostVisitViewStub.inflate();
                listView = (RecyclerView) mostVisitLayout.findViewById(IdRes.list_view);
                rightImage = (ImageView) mostVisitLayout.findViewById(IdRes.title_right_img);

                rightImage.setOnClickListener(this);
                adapter = new HistoryAdapter(this);
                emptyView = findViewById(IdRes.most_visited_empty);
                listView.setAdapter(adapter);
                getContext();
                listView.setLayoutManager(new RecycleLinearLayoutManager());
                titleLayout = (LinearLayout) findViewById(IdRes.home_title);
            } catch (InflateException e) {
                return;
            }
        }
        // Guards the case where inflation never got as far as creating the adapter.
        if (adapter == null) {
            return;
        }
        // A null or empty list dims the header image to half opacity and disables it, so the
        // clear-all dialog cannot be opened with nothing to clear.
        if (visitSites == null || visitSites.size() == 0) {
            hideMostVisitViews();
            titleLayout.setVisibility(View.GONE);
            rightImage.setEnabled(false);
            rightImage.setAlpha(0.5f);
            return;
        }
        emptyView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        rightImage.setEnabled(true);
        rightImage.setAlpha(1.0f);
        mostVisitLayout.setVisibility(View.VISIBLE);
        HistoryAdapter historyAdapter = adapter;
        // The old list is read before the swap so DiffUtil compares the previous items with
        // visitSites and dispatches the changes to the adapter.
        List oldItems = historyAdapter.items;
        historyAdapter.items = visitSites;
        DiffUtil.calculateDiff(new DownloadDiffCallback(historyAdapter, oldItems, 6)).dispatchUpdatesTo(historyAdapter);
        historyAdapter.notifyDataSetChanged();
    }

    public HistoryAdapter adapter;

    /**
     * Tints and dims the most-visited section while the grid is being edited.
     */
    public final void setEditMode(boolean editMode) {
        InterceptLinearLayout layout = mostVisitLayout;
        // Only a change of mode does any work; calling with the current mode, or before the
        // section is inflated, leaves the views untouched.
        if (layout != null && layout.intercepting != editMode) {
            layout.intercepting = editMode;
            Context layoutContext = layout.context;
            Resources resources;
            int colorId;
            if (editMode) {
                resources = layoutContext.getResources();
                colorId = ColorRes.edit_mode_bg;
            } else {
                resources = layoutContext.getResources();
                colorId = ColorRes.common_color;
            }
            layout.setBackgroundColor(resources.getColor(colorId));
            // Alpha and enabled both follow the new intercepting flag: 0.7 and disabled while
            // editing, 1.0 and enabled otherwise.
            layout.setAlpha(layout.intercepting ? 0.7f : 1.0f);
            layout.setEnabled(!layout.intercepting);
        }
    }

    public final void addSiteFromIntent(Intent intent) {
        if (gridController != null) {
            BaseBundle mBundle = intent.getExtras();
            // getInt returns 0 when the edit_pos extra is missing.
            int pos = mBundle.getInt("edit_pos");
            if (pos < 0) {
                return;
            }
            // pos may equal the count but not exceed it, and an empty grid is rejected; for
            // example, with 5 cells pos 0 to 5 passes and 6 returns.
            if (gridController.adapter == null
                    || pos > gridController.adapter.getCount()) {
                return;
            }
            if (gridController.adapter.getCount() == 0) {
                return;
            }
            BookmarkEntry item = new BookmarkEntry();
            String url = mBundle.getString("url");
            String name = mBundle.getString("title");
            String imgUrl = mBundle.getString("favicon");
            if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
                url = j0_2.i(1, 0, url);
            }
            item.title = name;
            item.url = url;
            // Favicons under an assets path are decoded right away; any other icon is left null
            // here and fetched by the GridItemTask below.
            if ((imgUrl != null) && (imgUrl.startsWith("assets"))) {
                item.bitmap = BookmarkSyncTask.loadAssetBitmap(imgUrl);
            } else {
                item.bitmap = null;
            }
            item.type = "site";
            item.iconUrl = imgUrl;
            item.selected = false;

            if (gridController.adapter != null) {
                // With at most one cell the entry goes first and animation is turned on; otherwise
                // it goes at index getCount() - 1, which is 4 when the count is 5.
                if (gridController.adapter.getCount() <= 1) {
                    gridController.adapter.animateEnabled = true;
                    gridController.adapter.items.add(0, item);
                } else {
                    gridController.adapter.items.add(gridController.adapter.getCount() - 1, item);
                }
                gridController.adapter.notifyDataSetChanged();
            }
            if (item.iconUrl == null
                    || !item.iconUrl.startsWith("assets")) {
                // The task gets a fresh inactive Downloader2 and the entry, then submit receives
                // the requested position and the entry's url.
                GridItemTask task = new GridItemTask(0);
                task.downloader = null;
                task.flags = new int[]{1, 2, 4, 8, 16, 32, 64};
                task.state = 0;
                Downloader2 downloader = new Downloader2();
                downloader.active = false;
                task.downloader = downloader;
                task.entry = item;
                task.submit(pos, item.url);
            }

            QuickAccessManager manager = (QuickAccessManager) QuickAccessManager.getInstance().store;
            // The entry is handed, together with the QuickAccessManager store, to
            // BackgroundExecutor.
            BackgroundExecutor.execute(new TaskRunnable(16, manager, item, false));
        }
    }

    public final void setMostVisitList(Vector list) {
        setMostVisitData(list);
    }



    /**
     * titleLayout and listView are used without null checks, so this must run only after
     * setMostVisitData has inflated the section.
     */
    public final void hideMostVisitViews() {
        titleLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        if (rightImage != null) {
            rightImage.setAlpha(0.5f);
            rightImage.setEnabled(false);
        }
    }

    /**
     * 获取GridView中格子数
     */
    public int getGridViewCount() {
        // -1 signals that onFinishInflate has not yet created the controller.
        if (gridController != null) {
            return gridController.adapter.getCount();
        }
        return -1;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        dragGridView = (DragGridView) findViewById(IdRes.speed_dial_layout);
        Context context = getContext();
        DragGridView gridView = dragGridView;
        HomeGridController controller = new HomeGridController();
        controller.busy = false;
        if (context == null || gridView == null) {
            throw new IllegalArgumentException("GridLayoutController context & dragGridView parameter can not be null!");
        }
        controller.context = context;
        controller.gridView = gridView;
        // The controller itself receives drag-change and item-click events from the grid.
        gridView.setOnDragGridChangeListener(controller);
        gridView.setOnItemClickListener(controller);
        gridController = controller;
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(BookmarkUpdate update) {
        // A null update leaves both the grid and the most-visited list unchanged; items must be an
        // ArrayList or the cast throws.
        if (update == null) {
            return;
        }

        if (gridController != null) {
            gridController.setItems((ArrayList<BookmarkEntry>) update.items);
        }
        setMostVisitData(update.mostVisits);
    }

    public void setDelegate(BrowserActivity activity) {
        this.activity = activity;
        // gridController is used unchecked, so this must be called after onFinishInflate.
        gridController.activity = activity;
    }

    @Override
    public void setDragGridViewBlocked(boolean block) {
        if (gridController != null) {
            // The block flag is stored as the controller's busy field.
            gridController.busy = block;
        }
    }

    /**
     * Updates only the grid; the most-visited list keeps its current contents.
     */
    public void setQuickData(BookmarkUpdate data) {
        if (data == null) {
            return;
        }

        if (gridController != null) {
            gridController.setItems((ArrayList<BookmarkEntry>) data.items);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the header's right image is handled; the dialog's yes button invokes a
        // DownloadDialogCallback bound to this view.
        if (v == rightImage) {
            DownloadDialogCallback yesCallback = new DownloadDialogCallback(this, 3);
            AlertUtil.showConfirm(getContext(), StringRes.clear_all_most_visit_content, 0,
                    StringRes.action_yes, StringRes.action_no, yesCallback);
        }
    }
}

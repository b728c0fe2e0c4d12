/*
 * Screen listing the files of one category, taken from the intent extra "file_category_index",
 * with a selection mode for bulk delete. onCreate builds an ActivityRef presenter and a
 * FileListAdapter whose items list is the same object as fileList, then registers the presenter
 * with Dispatcher; onResume logs analytics and calls presenter.refresh, and onFilesLoaded fills
 * the shared list. The adapter's selectionMode, mixedMode and selectedPaths are read and written
 * here to drive the toolbar title, the select-all icon and the delete icon. deleteItems runs the
 * removal through RxJava and keeps its disposable in the presenter's collector, which onDestroy
 * clears.
 */
package polaris.downloader.filesmanager.sub;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.video.ActionRunner;

import alerts.AlertUtil;

import analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.network.cache.AppGraph;

import app.tasks.Dispatcher;


import app.filelist.FileListAdapter;
import app.filelist.FileListHost;
import app.filelist.FilesListHost;

import handlers.DefaultHandlers;

import helper.ActivityHelper;

import app.media.DownloadController;
import app.media.PolyAdapter;


import polaris.downloader.BrowserApp;
import polaris.downloader.base.BaseActivity;
import polaris.downloader.filesmanager.widget.EmptyLayout;
import polaris.downloader.view.RecycleLinearLayoutManager;

import presenters.ActivityRef;

import io.reactivex.Scheduler;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;


import files.FileItem;
import files.FileStore2;



import util.Callbacks;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class FilesListActivity extends BaseActivity implements FilesListHost, FileListHost, View.OnClickListener {
    public static final int INITIAL_INDEX = 0;

    /**
     * Raw list that onCreate hands to the adapter as its items, so changes here are what the
     * adapter draws.
     */
    public ArrayList fileList;
    /**
     * Used when the intent has no extras; with extras but no such key it becomes null, which
     * matches no category, so title and empty text fall back to the others strings.
     */
    public String fileCategory = "other";
    public FileListAdapter adapter;
    public ActivityRef presenter;
    public RecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public Toolbar toolbar;
    public ImageView selectAllView;
    public ImageView deleteView;
    public LinearLayout nativeContainer;


    @Override
    public final void onBackPressed() {
        // Back first leaves selection mode and only closes the screen when nothing is being
        // selected.
        if ((adapter != null) && adapter.selectionMode) {
            exitSelectionMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The delete icon has two roles: outside selection mode a tap enters it, inside it asks to
        // delete the selected paths.
        if (v.getId() == IdRes.delete) {
            if (adapter != null) {
                if (adapter.selectionMode) {
                    // Selected paths are copied into an array for the confirmation action; with
                    // none selected the tap does nothing.
                    ArrayList<String> list = adapter.selectedPaths;
                    int size = list.size();
                    String[] strArr = new String[size];
                    for (int i = 0; i < list.size(); i++) {
                        strArr[i] = list.get(i);
                    }
                    if (size > 0) {
                        Context context = adapter.activity;
                        // The dialog title is formatted with the count, and ActionRunner is handed
                        // the adapter and the paths as the dialog's action.
                        AlertUtil.showConfirmDialog(context, null, String.format(context.getResources().getString(StringRes.delete_item_title), size), context.getResources().getString(StringRes.s_dialog_delete), context.getResources().getString(StringRes.report_cancel), new ActionRunner(adapter, strArr, 2));
                        return;
                    }
                    return;
                }
                // Selection starts from whatever selectedPaths holds, which exitSelectionMode
                // leaves empty; listener is this activity, set in onCreate.
                adapter.selectionMode = true;
                ((FilesListActivity) adapter.listener).updateSelectionTitle(adapter.selectedPaths.size());
                adapter.notifyDataSetChanged();
                if (selectAllView != null) {
                    selectAllView.setVisibility(View.VISIBLE);
                }
            }
        } else if (v.getId() == IdRes.select_all) {
            // mixedMode acts as the all-selected flag: when clear, every listed path is added and
            // the flag set; when set, every listed path is removed and the flag cleared. With 5
            // items and 2 selected, one tap shows 5 and the next shows 0.
            if (adapter != null) {
                FileListAdapter myAdapter = adapter;
                if (myAdapter.selectionMode) {
                    if (myAdapter.mixedMode) {
                        if (myAdapter.selectionMode) {
                            ArrayList<String> arr = myAdapter.selectedPaths;
                            if (arr != null) {
                                Iterator it = myAdapter.items.iterator();
                                while (it.hasNext()) {
                                    FileItem fi = (FileItem) it.next();
                                    if (arr.contains(fi.path)) {
                                        arr.remove(fi.path);
                                    }
                                }
                                ((FilesListActivity) myAdapter.listener).updateSelectionTitle(0);
                                myAdapter.notifyDataSetChanged();
                                myAdapter.mixedMode = false;
                            }
                        }
                    } else if (myAdapter.selectionMode) {
                        ArrayList<String> arr2 = myAdapter.selectedPaths;
                        if (arr2 != null) {
                            Iterator it2 = myAdapter.items.iterator();
                            while (it2.hasNext()) {
                                FileItem fi = (FileItem) it2.next();
                                // The contains check keeps a path from being added twice.
                                if (!arr2.contains(fi.path)) {
                                    arr2.add(fi.path);
                                }
                            }
                            ((FilesListActivity) myAdapter.listener).updateSelectionTitle(arr2.size());
                            myAdapter.notifyDataSetChanged();
                            myAdapter.mixedMode = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppGraph component = injection.Injector.getGraph();
        ActivityHelper.init();
        // The layout must be set before the findViewById calls below.
        setContentView(LayoutRes.activity_file_list);
        setupEdgeToEdge();

        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        emptyLayout = (EmptyLayout) findViewById(IdRes.empty_layout);
        recyclerView = (RecyclerView) findViewById(IdRes.file_list);
        selectAllView = (ImageView) findViewById(IdRes.select_all);
        deleteView = (ImageView) findViewById(IdRes.delete);
        nativeContainer = (LinearLayout) findViewById(IdRes.native_container);

        findViewById(IdRes.select_all).setOnClickListener(this);
        findViewById(IdRes.delete).setOnClickListener(this);

        // The category is read before the toolbar title is set, because getTitleResId depends on
        // it.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            fileCategory = extras.getString("file_category_index");
        }

        toolbar.setTitle(getTitleResId());
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // Shows the up arrow, which onOptionsItemSelected handles.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        String fileType = fileCategory;
        // The presenter gets the category, a fresh CompositeDisposable for deleteItems and a
        // reference back to this activity, which onDestroy drops.
        presenter = new ActivityRef();
        ActivityRef presenter = this.presenter;
        presenter.category = fileType;
        presenter.collector = new CompositeDisposable();
        presenter.activity = this;
        EmptyLayout emptyLayout = this.emptyLayout;
        // Empty text per category; an unknown or null category keeps no_others.
        int id = StringRes.no_others;
        if (TextUtils.equals(fileCategory, "apk")) {
            id = StringRes.no_apk;
        } else if (TextUtils.equals(fileCategory, "zip")) {
            id = StringRes.no_rar;
        } else if (TextUtils.equals(fileCategory, "doc")) {
            id = StringRes.no_documents;
        } else if (TextUtils.equals(fileCategory, "audio")) {
            id = StringRes.no_music;
        } else if (TextUtils.equals(fileCategory, "other")) {
            id = StringRes.no_others;
        } else if (TextUtils.equals(fileCategory, "pic")) {
            id = StringRes.no_images;
        } else if (TextUtils.equals(fileCategory, "video")) {
            id = StringRes.no_videos;
        }
        emptyLayout.setEmptyDescId(id);
        fileList = new ArrayList();
        ArrayList items = fileList;
        String fileCategory2 = fileCategory;
        adapter = new FileListAdapter();
        adapter.selectionMode = false;
        adapter.mixedMode = false;
        // Selection starts empty; exitSelectionMode later clears this same list object.
        adapter.selectedPaths = new ArrayList<>();
        // Style 3 is DateFormat.SHORT, used for both date and time.
        adapter.dateFormat = DateFormat.getDateInstance(3);
        adapter.timeFormat = DateFormat.getTimeInstance(3);
        adapter.activity = this;
        adapter.listener = this;
        // items is fileList itself, not a copy.
        adapter.items = items;
        adapter.fileType = fileCategory2;
        recyclerView.setAdapter(adapter);
        // Pictures use a three-column grid, every other category a vertical list.
        this.recyclerView.setLayoutManager(TextUtils.equals(fileCategory, "pic") ? new GridLayoutManager(this, 3) : new RecycleLinearLayoutManager());
        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            // Status 1002 holds until onFilesLoaded replaces it.
            emptyLayout2.setEmptyStatus(1002);
        }
        ActivityRef presenter2 = this.presenter;
        // The Dispatcher subscription is registered under the presenter, so removeHandler in
        // onDestroy can find it.
        io.reactivex.disposables.Disposable subscription = Dispatcher.getInstance().observe(new PolyAdapter(this, 10), new Analytics(16));
        Dispatcher.getInstance().registerListener(presenter2, subscription);
        // exitSelectionMode enables delete and sets the title; the block below then disables
        // delete because the list is still empty, so delete stays off until files load.
        exitSelectionMode();
        if (adapter != null) {
            boolean z = true;
            if (adapter.selectionMode) {
                selectAllView.setVisibility(View.VISIBLE);
                if (adapter.selectedPaths.size() == 0) {
                    z = false;
                }
                deleteView.setEnabled(z);
                return;
            }
            selectAllView.setVisibility(View.GONE);
            if (adapter.items.size() == 0) {
                z = false;
            }
            deleteView.setEnabled(z);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters from Dispatcher, then clear disposes any pending deletion, and nulling the
        // collector makes later deleteItems calls skip tracking; dropping activity leaves the
        // presenter no reference to this screen.
        if (presenter != null) {
            Dispatcher.getInstance().removeHandler(presenter);
            ActivityRef mPresenter = presenter;
            CompositeDisposable resultCollector = (CompositeDisposable) mPresenter.collector;
            if (resultCollector != null) {
                resultCollector.clear();
                mPresenter.collector = null;
            }
            presenter.activity = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow behaves like back: it leaves selection mode or finishes.
        if (menuItem.getItemId() == android.R.id.home) {
            FileListAdapter arrayAdapter = adapter;
            if (arrayAdapter.selectionMode) {
                exitSelectionMode();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The native container is hidden again on each resume.
        if (nativeContainer != null) {
            nativeContainer.setVisibility(View.GONE);
        }
        // Each resume logs a page-show event for the category, then a mainpage event; video and
        // pic have their own names, every other category shares the others names.
        String string = "mainpage_others";
        if (TextUtils.equals(fileCategory, "video")) {
            Analytics.getInstance();
            Analytics.logEvent(null, "download_page_download_video_show");
            Analytics.getInstance();
            string = "mainpage_video";
        } else if (TextUtils.equals(fileCategory, "pic")) {
            Analytics.getInstance();
            Analytics.logEvent(null, "download_page_download_pic_show");
            Analytics.getInstance();
            string = "mainpage_picture";
        } else {
            Analytics.getInstance();
            Analytics.logEvent(null, "download_page_download_other_show");
            Analytics.getInstance();
        }
        Analytics.logEvent(null, string);
        ActivityRef presenter = this.presenter;
        if (presenter != null) {
            // The file list is reloaded through the presenter on every resume, not only on first
            // start.
            presenter.refresh();
        }
    }

    /**
     * Accepts any number of paths. The previous delete subscription is first removed from the
     * collector, and CompositeDisposable.remove also disposes it, so an earlier run is cancelled
     * before a new one starts.
     */
    public final void deleteItems(String... strArr) {
        if (presenter != null) {
            ActivityRef mPresenter = presenter;
            CompositeDisposable resultCollector = (CompositeDisposable) mPresenter.collector;
            if (resultCollector != null) {
                Disposable subscriber = (Disposable) mPresenter.subscriber;
                if (subscriber != null) {
                    resultCollector.remove(subscriber);
                }
            }
            FileStore2 instance = FileStore2.getInstance();
            Observable observable;
            // Zero paths give an empty stream, one path a single item checked for null, more an
            // array stream.
            if (strArr.length == 0) {
                observable = Observable.empty();
            } else if (strArr.length == 1) {
                String str = strArr[0];
                DefaultHandlers.checkNotNull(str, "The item is null");
                observable = Observable.just(str);
            } else {
                observable = Observable.fromArray(strArr);
            }
            Observable scan = observable.filter(new Analytics(5));
            Observable deflatedSource = scan.map(new Analytics(4)).map(new PolyAdapter(instance, 6));
            Observable last = deflatedSource.map(new Analytics(10));

            // The work runs on the IO scheduler and the result is delivered on the main thread
            Scheduler obs = Schedulers.io();
            DefaultHandlers.checkNotNull(obs, "scheduler is null");
            Observable single = last.subscribeOn(obs).observeOn(AndroidSchedulers.mainThread());

            // DownloadController, built with the presenter and the paths, receives each emitted
            // value; callbacks handles an error.
            Callbacks callbacks = DefaultHandlers.callbacks;
            DownloadController obs4 = new DownloadController(13, mPresenter, strArr, false);
            Disposable observer = single.subscribe(obs4, callbacks);
            // The subscription is kept on the presenter so the next call or onDestroy can dispose
            // it; once onDestroy has nulled the collector it is stored but not added.
            presenter.subscriber = observer;
            ActivityRef mPresenter2 = presenter;
            CompositeDisposable resultCollector2 = (CompositeDisposable) mPresenter2.collector;
            if (resultCollector2 != null) {
                resultCollector2.add((Disposable) mPresenter2.subscriber);
            }
        }
    }

    /**
     * Resets both flags and the selection, re-enables delete so a tap enters selection mode again,
     * and restores the category title that updateSelectionTitle replaced. toolbar is not
     * null-checked, so this needs onCreate to have found it.
     */
    public final void exitSelectionMode() {
        if (adapter != null) {
            FileListAdapter adapter = this.adapter;
            adapter.selectionMode = false;
            adapter.mixedMode = false;
            adapter.selectedPaths.clear();
            adapter.notifyDataSetChanged();
            if (selectAllView != null) {
                selectAllView.setVisibility(View.GONE);
            }
            if (deleteView != null) {
                deleteView.setEnabled(true);
            }
            toolbar.setTitle(getTitleResId());
        }
    }

    /**
     * Maps the category to its label; null or unknown categories fall back to s_label_others.
     */
    public final int getTitleResId() {
        int titleId = StringRes.s_label_others;
        if (TextUtils.equals(fileCategory, "apk")) {
            titleId = StringRes.s_label_apk;
        } else if (TextUtils.equals(fileCategory, "zip")) {
            titleId = StringRes.s_label_rar;
        } else if (TextUtils.equals(fileCategory, "doc")) {
            titleId = StringRes.s_label_documents;
        } else if (TextUtils.equals(fileCategory, "audio")) {
            titleId = StringRes.s_label_music;
        } else if (TextUtils.equals(fileCategory, "other")) {
            titleId = StringRes.s_label_others;
        } else if (TextUtils.equals(fileCategory, "pic")) {
            titleId = StringRes.s_label_images;
        } else if (TextUtils.equals(fileCategory, "video")) {
            titleId = StringRes.s_label_videos;
        }
        return titleId;
    }

    /**
     * Replaces the toolbar title with the selection count, so 3 fills the format's placeholder
     * with 3; it needs setSupportActionBar from onCreate to have run.
     */
    public final void updateSelectionTitle(int selectionSize) {
        String string = String.format(getResources().getString(StringRes.bottom_confirm_menu_title), selectionSize);
        getSupportActionBar().setTitle(string);
    }

    /** Shows the files the presenter loaded; an empty list shows the category's empty text. */
    public final void onFilesLoaded(java.util.List<FileItem> items) {
        // Clearing and refilling the same list keeps adapter.items pointing at the current data.
        fileList.clear();
        fileList.addAll(items);
        adapter.notifyDataSetChanged();
        // 1003 marks an empty result and 1001 a filled one, replacing the 1002 set in onCreate.
        emptyLayout.setEmptyStatus(items.isEmpty() ? 1003 : 1001);
        // In selection mode delete is enabled only when something is selected; otherwise only when
        // files exist, since a tap would just enter selection mode.
        deleteView.setEnabled(adapter.selectionMode ? adapter.selectedPaths.size() > 0 : !items.isEmpty());
    }
}

package polaris.downloader.browser.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.browser.tasks.BottomNavigationItemListener;
import app.browser.tasks.ClipboardMenuItemClickListener;
import app.browser.tasks.DrawerCloseCallbackListener;
import app.browser.tasks.DrawerStateListener;
import app.browser.tasks.SearchInputListener;
import app.browser.tasks.StartupTask;
import app.browser.tasks.SuggestionClickListener;
import app.browser.tasks.ToolbarClickListener;
import app.dispatch.ContextHolder;
import app.dispatch.TaskHub;
import app.dispatch.SniffCallback;
import app.misc.ActionRunner;
import app.util2.AppUtils;
import app.util2.AppUtils2;
import common.MenuRes;
import functions.Action;
import history.HistoryDao;
import history.UrlStore;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import polaris.downloader.BrowserApp;
import polaris.downloader.progress.WebViewProgressBar;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import polaris.downloader.view.BottomNavigationViewEx;
import polaris.downloader.view.SearchView;
import settings.AppSettings;
import selection.UrlSelectionHandler;
import tabs.ResultHolder;
import utils.UrlUtils;

/**
 * The browser screen shared by MainActivity and IncognitoActivity: the search box, the open tabs
 * (WebViews) and the tabs drawer. Subclasses say whether history is kept and what runs at start.
 */
public abstract class BrowserActivity extends ThemableBrowserActivity implements ui.ActivityRef {
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(-1, -1);
    public static final String HOME_URL = "about:blank";
    /** Used when no search engine URL is chosen; %s is the query. */
    public static final String DEFAULT_SEARCH_URL = "https://www.google.com/search?q=%s";

    public AppSettings appSettings;
    public AppSettings settings;
    public UrlStore historyModel;
    public ResultHolder resultHolder;
    public Scheduler diskScheduler;
    public Scheduler mainScheduler;
    public InputMethodManager inputMethodManager;
    public ClipboardManager clipboardManager;
    public SearchView searchView;
    public UrlSelectionHandler urlSelectionHandler;
    public DrawerLayout drawers;
    public FrameLayout contentFrame;
    public LinearLayout tabsList;
    public WebViewProgressBar progressBar;
    public ViewGroup mRootView;
    public Drawable focusedSearchIcon;
    public Drawable currentSearchIcon;

    public abstract void closeActivity();

    public abstract void updateHistory(String title, String url);

    public abstract boolean isIncognito();

    /** Work run once the screen is up (consent and cookies, or the incognito cookie setting). */
    public abstract Completable createStartupTask();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        BrowserApp app = BrowserApp.instance;
        appSettings = settings = app.appSettings;
        BrowserApp.appGraph.injectActivity(this);

        setContentView(LayoutRes.activity_main);
        rootContainer = findViewById(IdRes.drawer_layout);
        downloadDoneView.activity = this;
        downloadDoneView.handler = new com.google.android.gms.internal.ads.ez(downloadDoneView);
        drawers = findViewById(IdRes.drawer_layout);
        contentFrame = findViewById(IdRes.content_frame);
        tabsList = findViewById(IdRes.tabs_list);
        progressBar = findViewById(IdRes.progress_view);
        mRootView = findViewById(IdRes.main_layout);
        searchView = findViewById(IdRes.search);
        downloadFab = findViewById(IdRes.fab_no_download);
        sniffSession = new app.dispatch.SniffSession(new widgets.SniffIndicator(downloadFab));
        downloadFab.setOnClickListener(new ToolbarClickListener(this, 2));
        findViewById(IdRes.help).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(IdRes.download_tip).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(IdRes.sale).setOnClickListener(new ToolbarClickListener(this, 1));
        findViewById(IdRes.tabs_button).setOnClickListener(new ToolbarClickListener(this, 0));
        ((BottomNavigationViewEx) findViewById(IdRes.bottom_nav_view)).setOnNavigationItemSelectedListener(new BottomNavigationItemListener(this, 2));
        drawers.addDrawerListener(new DrawerStateListener(this, 0));
        drawers.addDrawerListener(new DrawerStateListener(this, 1));
        SearchInputListener searchListener = new SearchInputListener(this);
        searchView.setOnKeyListener(searchListener);
        searchView.setOnEditorActionListener(searchListener);
        searchView.setOnFocusChangeListener(searchListener);
        searchView.addTextChangedListener(searchListener);
        searchView.setAdapter(suggestionsAdapter());
        searchView.setOnItemClickListener(new SuggestionClickListener(this, searchView));
        searchView.setOnLongClickListener(v -> {
            PopupMenu popup = new PopupMenu(this, v);
            popup.inflate(MenuRes.paste);
            popup.setOnMenuItemClickListener(new ClipboardMenuItemClickListener(this, clipboardManager));
            popup.show();
            return true;
        });
        findViewById(IdRes.new_tab_button).setOnClickListener(v -> newTab(HOME_URL, true));

        urlSelectionHandler = new UrlSelectionHandler(this);
        if (!restoreTabs() && getIntent().getDataString() == null) {
            newTab(HOME_URL, true);
        }
        handleNewIntent(getIntent());
        createStartupTask().subscribe();
        if (!isIncognito()) {
            // The remove-ads billing that StartupTask 2 restores purchases (and the price) through.
            billingManager = new com.google.android.gms.internal.ads.g9_2(this);
            // The main window's start-up steps (StartupTask) once the window is up and its menu made: the ad
            // setup (5) first, as the preload (3) reads its slot configs.
            for (int step : new int[]{5, 0, 1, 2, 3, 4}) {
                getWindow().getDecorView().post(new StartupTask(this, step));
            }
        }
    }

    /** Reopens the tabs MainActivity saved on pause, when the startup setting says so. */
    private boolean restoreTabs() {
        if (isIncognito() || !appSettings.getStartup.getValue(appSettings, AppSettings.PROPERTIES[14])) {
            return false;
        }
        Bundle state = resultHolder.readState();
        if (state == null) {
            return false;
        }
        for (int i = 0; state.containsKey("WEBVIEW_" + i); i++) {
            Bundle tabState = state.getBundle("WEBVIEW_" + i);
            String url = tabState.getString("URL_KEY");
            ContextHolder tab = newTab(url, true);
            if (url == null) {
                tab.webView.restoreState(tabState);
            }
        }
        return !resultHolder.tabs.isEmpty();
    }

    /** The drawable drawn into a bitmap of its own size. */
    public Bitmap toBitmap(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** Rows of title and url: first a search for the typed text, then matching history entries. */
    private SimpleCursorAdapter suggestionsAdapter() {
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, LayoutRes.two_line_autocomplete, null,
                new String[]{"title", "url"}, new int[]{IdRes.title, IdRes.url}, 0);
        adapter.setStringConversionColumn(2);
        adapter.setFilterQueryProvider(text -> {
            MatrixCursor search = new MatrixCursor(new String[]{"_id", "title", "url"});
            search.addRow(new Object[]{-1, text, getString(StringRes.suggestion)});
            if (isIncognito()) {
                return search;
            }
            String like = "%" + text + "%";
            return new MergeCursor(new Cursor[]{search, historyModel.getDatabase().rawQuery(
                    "SELECT id AS _id, title, url FROM history WHERE url LIKE ? OR title LIKE ? ORDER BY time DESC LIMIT 5",
                    new String[]{like, like})});
        });
        return adapter;
    }

    public ResultHolder getResultHolder() {
        return resultHolder;
    }

    public ResultHolder getTabsManager() {
        return resultHolder;
    }

    public Scheduler getBackgroundScheduler() {
        return diskScheduler;
    }

    /** Opens a tab, loading url when given, and shows it when show is true. */
    public ContextHolder newTab(String url, boolean show) {
        ContextHolder tab = new ContextHolder(this);
        resultHolder.tabs.add(tab);
        if (url != null) {
            tab.loadUrl(url);
        }
        if (show || resultHolder.currentTab == null) {
            showTab(tab);
        } else {
            refreshTabs();
        }
        return tab;
    }

    public void showTab(ContextHolder tab) {
        resultHolder.currentTab = tab;
        showPage(tab);
        updateUrl(tab.getUrl(), false);
        refreshTabs();
    }

    /** The home page (speed dial and most visited), shown for a tab on HOME_URL. */
    public polaris.downloader.home.view.HomeView homeView;

    /** Puts the tab's page in the content frame: the home page while the tab is on HOME_URL, else its WebView. */
    public void showPage(ContextHolder tab) {
        boolean home = HOME_URL.equals(tab.getUrl());
        View page = home ? homeView : tab.webView;
        if (page != null && contentFrame.getChildAt(0) == page) {
            return;
        }
        contentFrame.removeAllViews();
        if (home && homeView == null) {
            homeView = (polaris.downloader.home.view.HomeView) getLayoutInflater().inflate(LayoutRes.home_view, contentFrame, false);
            homeView.setDelegate(this);
        }
        if (home) {
            // The speed dial the hub last posted, and the most-visited list loaded anew (Callback 20).
            homeView.setData((app.model.BookmarkUpdate) TaskHub.getInstance().queue);
            new callbacks.Callback(homeView, 20).run();
        }
        contentFrame.addView(home ? homeView : tab.webView, LAYOUT_PARAMS);
    }

    /** Closes a tab; the last one closed leaves a fresh home tab. */
    public void closeTab(ContextHolder tab) {
        int index = resultHolder.tabs.indexOf(tab);
        resultHolder.tabs.remove(tab);
        tab.destroy();
        if (resultHolder.tabs.isEmpty()) {
            resultHolder.currentTab = null;
            newTab(HOME_URL, true);
        } else if (resultHolder.currentTab == tab) {
            showTab(resultHolder.tabs.get(Math.max(0, index - 1)));
        } else {
            refreshTabs();
        }
    }

    /** One row a tab in the drawer: its title switches to it, the x closes it. */
    public void refreshTabs() {
        tabsList.removeAllViews();
        for (ContextHolder tab : resultHolder.tabs) {
            LinearLayout row = new LinearLayout(this);
            TextView title = new TextView(this);
            title.setText(tab.getTitle());
            title.setSelected(tab == resultHolder.currentTab);
            title.setOnClickListener(v -> {
                showTab(tab);
                drawers.closeDrawers();
            });
            TextView close = new TextView(this);
            close.setText("\u00d7");
            close.setGravity(Gravity.CENTER);
            close.setOnClickListener(v -> closeTab(tab));
            row.addView(title, new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(close, new LinearLayout.LayoutParams(-2, -2));
            tabsList.addView(row);
        }
    }

    public void onTabChanged(ContextHolder tab, boolean loading) {
        if (!loading && tab == resultHolder.currentTab && sniffSession != null
                && !tab.getUrl().equals(sniffSession.getUrl())) {
            new SniffCallback(sniffSession).sniff(tab.webView, tab.getUrl());
        }
        if (tab == resultHolder.currentTab) {
            showPage(tab);
            progressBar.setProgress(loading ? tab.webView.getProgress() : 100);
            setLoading(loading);
            updateUrl(tab.getUrl(), loading);
        }
        refreshTabs();
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Shows url in the search box unless the user is typing there. */
    public void updateUrl(String url, boolean loading) {
        if (searchView != null && !searchView.hasFocus()) {
            searchView.setText(HOME_URL.equals(url) ? "" : url, false);
        }
    }

    /** Opens url as it is in the current tab. */
    public void openUrl(String url) {
        ContextHolder tab = resultHolder.currentTab;
        if (tab == null) {
            newTab(url, true);
        } else {
            tab.loadUrl(url);
            showPage(tab);
        }
    }

    /** A typed URL opens as it is; anything else goes to the chosen search engine. */
    public void loadQuery(String query) {
        String text = query.trim();
        if (text.isEmpty()) {
            return;
        }
        if (text.contains("://") || (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches())) {
            openUrl(text.contains("://") ? text : AppUtils2.ensureHttpPrefix(text));
        } else {
            openUrl(searchUrl().replace("%s", Uri.encode(text)));
        }
    }

    /** A suggestion's text, URL or search alike. */
    public void loadUrl(String url) {
        loadQuery(url);
    }

    /**
     * The engine chosen in the settings (TaskHub.createSearchEngine; choice 0 is the custom URL). A
     * custom URL without %s takes the query at its end; an empty one gives the default engine.
     */
    public String searchUrl() {
        String url = TaskHub.getInstance().createSearchEngine().queryUrl;
        return url.isEmpty() ? DEFAULT_SEARCH_URL : url.contains("%s") ? url : url + "%s";
    }

    /** Runs an action picked from a menu or drawer once the drawer is closed. */
    public void performAction(Action action) {
        if (drawers.isDrawerOpen(Gravity.START)) {
            drawers.addDrawerListener(new DrawerCloseCallbackListener(action, this));
            drawers.closeDrawers();
        } else {
            action.invoke();
        }
    }

    /** The panic trigger wipes (at a cold start too); any other intent goes to ActionRunner 4, which opens its URL or search in a new tab. */
    public void handleNewIntent(Intent intent) {
        if (intent != null && "info.guardianproject.panic.action.TRIGGER".equals(intent.getAction())) {
            handlePanic();
        } else {
            new ActionRunner(4, intent, urlSelectionHandler).invoke();
        }
    }

    /** The panic trigger wipes history, cookies, cache and tabs, then closes the browser. */
    public void handlePanic() {
        for (ContextHolder tab : new java.util.ArrayList<>(resultHolder.tabs)) {
            tab.destroy();
        }
        resultHolder.tabs.clear();
        resultHolder.currentTab = null;
        if (!isIncognito()) {
            AppUtils.clearWebViewAndCache(getApplicationContext(), historyModel, diskScheduler);
        }
        CookieManager.getInstance().removeAllCookies(null);
        finish();
    }

    /** Before the task goes to the back: drawers shut and the keyboard and search focus dropped. */
    public void beforeMoveTaskToBack() {
        drawers.closeDrawers();
        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        searchView.clearFocus();
    }

    /** Closes every tab and the activity. */
    public void closeBrowser() {
        for (ContextHolder tab : resultHolder.tabs) {
            tab.destroy();
        }
        resultHolder.tabs.clear();
        resultHolder.currentTab = null;
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isIncognito()) {
            getMenuInflater().inflate(MenuRes.browser, menu);
            settingsMenuItem = menu.findItem(IdRes.action_settings);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == IdRes.action_new_tab) {
            newTab(HOME_URL, true);
        } else if (id == IdRes.action_tabs) {
            drawers.openDrawer(Gravity.START);
        } else if (id == IdRes.action_exit) {
            closeActivity();
        } else if (id == IdRes.action_settings) {
            appSettings.settingsRedPointClicked.setValue(appSettings, AppSettings.delegatedProperties[76], true);
            startActivity(new Intent(this, polaris.downloader.settings.activity.NewSettingsActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        ContextHolder tab = resultHolder.currentTab;
        WebView webView = tab == null ? null : tab.webView;
        if (drawers.isDrawerOpen(Gravity.START) || drawers.isDrawerOpen(Gravity.END)) {
            drawers.closeDrawers();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeActivity();
        }
    }

    public static final ViewGroup.LayoutParams defaultLayoutParams = LAYOUT_PARAMS;
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = LAYOUT_PARAMS;
    /** The toolbar's download button and the video sniffed on the current page, which it shows. */
    public View downloadFab;
    public app.dispatch.SniffSession sniffSession;

    /** The current tab as the toolbar reads it. */
    public selection.ResultHolder currentTab() {
        selection.ResultHolder holder = new selection.ResultHolder();
        holder.contextHolder = resultHolder.currentTab;
        return holder;
    }

    /** The tabs drawer's panel. */
    public View drawerContent() {
        return findViewById(IdRes.drawer_content);
    }

    public void showHome() {
        openUrl(HOME_URL);
    }

    /** The toolbar shows offset pixels of its height; the page moves up with it. */
    public void setToolbarOffset(float offset) {
        contentFrame.setTranslationY(offset - findViewById(IdRes.toolbar_layout).getHeight());
    }

    /** The side the tabs drawer opens from. */
    public int getDrawerGravity() {
        return Gravity.START;
    }

    // The activity on screen, for the download prompts and banner (polaris.downloader.download).
    public static BrowserActivity current;

    // The bookmarks side of the browser (toolbar star); the bookmark actions refresh it.
    public app.bookmarks2.BookmarkHost bookmarkHost;
    // The bookmark store, set by AppGraph.injectActivity.
    public repository.BookmarkItem bookmarks;

    public void handleBookmarksChanged() {
        if (bookmarkHost != null) {
            bookmarkHost.updateUrl(bookmarkHost.currentUrl);
        }
        if (bookmarkList != null) {
            bookmarkList.reload();
        }
    }

    // The bookmark list last opened (the bookmarks screen's page); the bookmark menus' changes reload it.
    public app.bookmarks2.BookmarkListFragment bookmarkList;

    /** After a bookmark was deleted. */
    public void onBookmarkConfirmed(entries.DownloadEntry entry) {
        handleBookmarksChanged();
    }

    // The search box's bookmark suggestions; a saved bookmark refreshes them (SwitchCallback 4).
    public debug.DebuggerState debuggerState;

    // A list beside the tabs that a closed tab refreshes (ResultCallbackTask 7); none in this layout.
    public app.bookmarks2.Host host;

    /** The tab count after a tab closed; this layout shows no count, the tab list itself is redrawn. */
    public void updateItemCount(int count) {
    }

    /** Opens url in a new tab, shown at once unless mode is BACKGROUND. */
    public void openInTab(app.download.video.TabMode mode, String url) {
        newTab(url, mode != app.download.video.TabMode.BACKGROUND);
    }

    /** Saves a bookmark in the root folder (a url saved already stays as it is) and says so. */
    public void addBookmark(String title, String url) {
        repository.BookmarkEntry store = new repository.BookmarkEntry(this);
        io.reactivex.Single.fromCallable(() -> store.addBookmarkList(java.util.Collections.singletonList(new entries.DownloadEntry(url, title, 0, entries.FolderEntry.fromName(null)))))
                .subscribeOn(diskScheduler).observeOn(mainScheduler).subscribe(added -> {
                    if (added > 0) {
                        if (bookmarkHost != null) {
                            bookmarkHost.notifyBookmarkAdded(url);
                        }
                        android.widget.Toast.makeText(this, StringRes.message_bookmark_added, android.widget.Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The bottom bar, if the layout has one (none here); the speed-dial edit mode hides it. */
    public polaris.downloader.view.BottomBarController bottomBarController;

    /** A full-screen page video ended; this activity shows no separate video view, so nothing closes. */
    public void onMediaCompletion() {
    }

    /** Set while an interstitial covers the browser (AdDismissListener clears it). */
    public boolean adShowing;

    // The drawers as DrawerStateListener reads them: the tabs drawer, and the one at the end (right_drawer).
    public boolean primaryDrawerEnabled;

    public View getPrimaryDrawer() {
        return drawerContent();
    }

    public View getSecondaryDrawer() {
        return findViewById(IdRes.right_drawer);
    }

    /** The settings entry of the options menu, when there is one (StartupTask marks it with a red point). */
    public android.view.MenuItem settingsMenuItem;

    /** Reloads the current tab's page (StartupTask 0). */
    public void refresh(Object unused) {
        if (resultHolder.currentTab != null) {
            resultHolder.currentTab.webView.reload();
        }
    }

    // Set by AppGraph.injectActivity beside the fields above (and bookmarks).
    public String titleHolder;
    public app.dispatch.TaskHub requestFactory;
    public android.app.NotificationManager notificationManager;
    public ua.ServiceRunner serviceRunner;
    public c3.DownloadRequest downloadRequest;
    public a3.DownloadInfo downloadInfo;
    public app.dispatch.SchedulerRunner networkRunner;
    public app.dispatch.CompositeRunner compositeRunner;
    public android.os.Handler mainHandler;
    public app.util2.TorLauncher torLauncher;
    public state.BrowserState browserState;

    // The remove-ads billing: billingManager the main window's, adDialog the one the sale button made.
    public com.google.android.gms.internal.ads.g9_2 adDialog;
    public com.google.android.gms.internal.ads.g9_2 billingManager;

    /** Starts the remove-ads purchase; throws when there is no billingManager, and the sale button then uses adDialog. */
    public void downloadVideo() {
        billingManager.c();
    }

    /** The remove-ads offer (StartupTask's sale prompts): the purchase dialog at the stored price. */
    public void showSaleDialog() {
        if (appSettings.isPremium() || appSettings.getPriceText().isEmpty()) return;
        new app.dialog.UpdatePromptDialog(this, 0).showPurchaseDialog(appSettings.getPriceText(), appSettings.getPriceText());
    }

    // Download completion banner (polaris.downloader.download.DownloadDoneView): message 101 shows or hides it.
    public View rootContainer;
    public final polaris.downloader.download.DownloadDoneView downloadDoneView = new polaris.downloader.download.DownloadDoneView();
    public final android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper(), msg -> {
        if (msg.what == 101) downloadDoneView.show((Boolean) msg.obj);
        return true;
    });

    /** Permission results go to AppHelper, which hands them to the callback that asked. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        app.download.video.AppHelper.getInstance().onPermissionsResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

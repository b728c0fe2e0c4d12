package app.bookmarks2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.download.video.TabMode;
import app.network.cache.AppGraph;
import helper.ActivityHelper;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import kotlin.Unit;
import model.Bookmark;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import polaris.downloader.view.RecycleLinearLayoutManager;
import repository.BookmarkEntry;

/** The bookmarks page of the bookmarks/history screen: every bookmark, a tap opens it in a tab. */
public final class BookmarkListFragment extends Fragment {
    public BookmarkAdapter adapter;
    public BookmarkEntry bookmarkModel;
    public Scheduler databaseScheduler;
    public Scheduler mainScheduler;
    public View emptyView;

    public BookmarkEntry getBookmarkModel() {
        return bookmarkModel;
    }

    public Scheduler getMainScheduler() {
        return mainScheduler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGraph graph = ActivityHelper.init();
        bookmarkModel = new BookmarkEntry(requireContext().getApplicationContext());
        databaseScheduler = (Scheduler) graph.diskSchedulerProvider.get();
        mainScheduler = (Scheduler) graph.foregroundSchedulerProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_bookmark, container, false);
        RecyclerView list = view.findViewById(IdRes.list_view);
        emptyView = view.findViewById(IdRes.empty_view);
        ((TextView) view.findViewById(IdRes.empty_text)).setText(StringRes.no_bookmarks);
        adapter = new BookmarkAdapter(bookmark -> false, bookmark -> {
            ((BrowserActivity) BrowserActivity.current).openInTab(TabMode.FOREGROUND, ((Bookmark) bookmark).url);
            requireActivity().finish();
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        list.setLayoutManager(new RecycleLinearLayoutManager());
        search(null, false);
        return view;
    }

    /** Shows the bookmarks matching the query, all of them for null. */
    public void search(String query, boolean unused) {
        Single.fromCallable(() -> bookmarkModel.findBookmarks(query)).subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(bookmarks -> {
            List items = new ArrayList();
            for (Bookmark bookmark : bookmarks) {
                items.add(new BookmarkViewModel(bookmark));
            }
            adapter.items = items;
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    public void reload() {
        search(null, false);
    }

    // What the bookmark popup menus (h_2, ActionInvoker) and the list callbacks (SwitchCallback) use.
    public ui.ActivityRef uiController = BrowserActivity.current;
    public androidx.appcompat.widget.s3_2 bookmarksDialogBuilder = ActivityHelper.init().createClipboardHelper();
    public final ViewState viewState = new ViewState();

    public static final class ViewState {
        public String currentFolder;
    }

    public repository.BookmarkItem getItem() {
        return bookmarkModel;
    }

    /** After a bookmark was opened in the background, edited or a folder renamed: show the list anew. */
    public void markOpened(String key) {
        reload();
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void removeBookmark(entries.DownloadEntry bookmark) {
        adapter.items.remove(new BookmarkViewModel(bookmark));
        adapter.notifyDataSetChanged();
    }

    public void onBookmarkRemoved(String url) {
        ((BrowserActivity) uiController).handleBookmarksChanged();
    }
}

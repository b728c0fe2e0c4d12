package app.bookmarks2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appcompat.widget.s3_2;
import app.browser.callback.SwitchCallback;
import entries.DownloadEntry;
import entries.FolderEntry;
import ui.ActivityRef;

import app.download.video.MultiCallback;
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
import repository.BookmarkItem;

/** The bookmarks page of the bookmarks/history screen: the folders and bookmarks of one folder; a tap opens a folder or a tab. */
public final class BookmarkListFragment extends Fragment {
    public BookmarkAdapter adapter;
    public BookmarkEntry bookmarkModel;
    public Scheduler databaseScheduler;
    public Scheduler mainScheduler;
    public View emptyView;
    public View rootView;
    /** The browser the bookmarks open in. */
    public ActivityRef uiController;
    /** The edit-bookmark and rename-folder dialogs. */
    public s3_2 bookmarksDialogBuilder;
    /** Where the top-level list stood when a folder was opened; back scrolls there again. */
    public int lastPosition;
    /** value: the open folder, null at the top level. */
    public final FolderState titleHolder = new FolderState();
    /** currentFolder: the folder whose rows are listed. */
    public final FolderState viewState = new FolderState();

    public static final class FolderState {
        public String value;
        public String currentFolder;
    }

    public BookmarkItem getItem() {
        return bookmarkModel;
    }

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
        bookmarksDialogBuilder = graph.createClipboardHelper();
        uiController = BrowserActivity.current;
        // The browser reloads this list when its menus change a bookmark.
        if (BrowserActivity.current != null) {
            BrowserActivity.current.bookmarkList = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_bookmark, container, false);
        rootView = view;
        RecyclerView list = view.findViewById(IdRes.list_view);
        emptyView = view.findViewById(IdRes.empty_view);
        ((TextView) view.findViewById(IdRes.empty_text)).setText(StringRes.no_bookmarks);
        // A long press opens the bookmark's menu (MultiCallback 1: the builder's list dialog), or
        // the folder's rename dialog.
        adapter = new BookmarkAdapter(bookmark -> {
            if (bookmark instanceof FolderEntry) {
                bookmarksDialogBuilder.i(requireActivity(), uiController, (FolderEntry) bookmark);
            } else {
                new MultiCallback(bookmarksDialogBuilder, requireActivity(), uiController).invoke(bookmark);
            }
            return true;
        }, bookmark -> {
            if (bookmark instanceof FolderEntry) {
                lastPosition = adapter.items.indexOf(new BookmarkViewModel((Bookmark) bookmark));
                openFolder(((FolderEntry) bookmark).getName(), true);
                return Unit.INSTANCE;
            }
            ((BrowserActivity) BrowserActivity.current).openInTab(TabMode.FOREGROUND, ((Bookmark) bookmark).url);
            requireActivity().finish();
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        list.setLayoutManager(new RecycleLinearLayoutManager());
        search(null, false);
        return view;
    }

    /** Shows the bookmarks matching the query; null shows the open folder. */
    public void search(String query, boolean unused) {
        if (query == null) {
            openFolder(titleHolder.value, false);
            return;
        }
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

    /** Lists a folder (null: the top level, with its folders first); SwitchCallback 7 puts the rows in. */
    public void openFolder(String folder, boolean animate) {
        titleHolder.value = folder;
        String name = folder == null ? "" : folder;
        Single.fromCallable(() -> {
            List rows = new ArrayList();
            List marks = new ArrayList();
            LinkedHashSet<String> folders = new LinkedHashSet<>();
            for (DownloadEntry bookmark : bookmarkModel.findBookmarks(null)) {
                String in = bookmark.folder == null ? "" : bookmark.folder.getName();
                if (in.equals(name)) {
                    marks.add(bookmark);
                } else if (name.isEmpty()) {
                    folders.add(in);
                }
            }
            for (String sub : folders) {
                rows.add(new FolderEntry(sub));
            }
            rows.addAll(marks);
            return rows;
        }).subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(rows -> {
            emptyView.setVisibility(View.GONE);
            new SwitchCallback(this, folder, animate).invoke(rows);
        });
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void removeBookmark(DownloadEntry bookmark) {
        adapter.items.remove(new BookmarkViewModel(bookmark));
        adapter.notifyDataSetChanged();
        if (adapter.items.isEmpty()) {
            showEmptyView();
        }
    }

    /** The browser's bookmark star follows a removal. */
    public void onBookmarkRemoved(String url) {
        markOpened(url);
    }

    /** After a bookmark or folder was opened or edited from its menu, the browser's bookmark state is refreshed. */
    public void markOpened(String id) {
        if (uiController instanceof BrowserActivity) {
            ((BrowserActivity) uiController).handleBookmarksChanged();
        }
    }
}

/*
 * Runs when the user confirms the clear dialog. It starts an RxJava Completable that clears either
 * the bookmark store or the history store, depending on the tab captured when the dialog opened,
 * and then disables and dims delete_all. The store work runs on a background scheduler and the
 * completion callback on the main scheduler. The button changes right away, without waiting for
 * that work to finish.
 */
package app.bookmarks2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import polaris.downloader.support.IdRes;
import app.dialog.MultiTypeCallback;
import history.HistoryDao;
import kotlin.Unit;
import polaris.downloader.download.MultiCallback;
import repository.BookmarkEntry;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import app.content.ContentDispatcher;

public final class ClearDataAction implements Function0 {
    /**
     * Captured from the pager when the dialog was built and not read again here.
     */
    public final boolean $isBookmarksTab;
    public final BookmarkHistoryFragment $this_showClearDialog;

    public ClearDataAction(boolean z, BookmarkHistoryFragment bookmarkHistoryFragment) {
        this.$isBookmarksTab = z;
        this.$this_showClearDialog = bookmarkHistoryFragment;
    }

    @Override
    public final Object invoke() {
        // Deletes the bookmarks or the history in the background.
        if (this.$isBookmarksTab) {
            try {
                BookmarkListFragment bookmarkListFragment = this.$this_showClearDialog.bookmarksPage;
                if (bookmarkListFragment != null) {
                    // getBookmarkModel must yield a BookmarkEntry; any other type throws, and the
                    // catch below drops the clear.
                    BookmarkEntry bookmarkModel = (BookmarkEntry) bookmarkListFragment.getBookmarkModel();
                    ContentDispatcher dispatcher = new ContentDispatcher(bookmarkModel, 3);
                    Completable completion = Completable.fromAction(dispatcher).observeOn(bookmarkListFragment.getMainScheduler());
                    Scheduler databaseScheduler = bookmarkListFragment.databaseScheduler;
                    // An unset databaseScheduler throws an unchecked exception that the
                    // surrounding catch absorbs. In that case nothing is cleared, but the button
                    // is still disabled.
                    if (databaseScheduler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("databaseScheduler");
                        throw null;
                    }
                    Completable scheduled = completion.subscribeOn(databaseScheduler);
                    MultiTypeCallback callback = new MultiTypeCallback(bookmarkListFragment, 5);
                    // Only a completion handler is passed; MultiTypeCallback runs on the main
                    // scheduler after the store work completes.
                    scheduled.subscribe(callback::run);
                }
            } catch (Exception unused) {
            }
        } else {
            HistoryFragment historyFragment = this.$this_showClearDialog.historyPage;
            if (historyFragment != null) {
                try {
                    HistoryDao historyDao = (HistoryDao) historyFragment.bookmarkStore;
                    historyDao.getClass();
                    ContentDispatcher dispatcher = new ContentDispatcher(historyDao, 16);
                    // History uses the fragment's ioScheduler for the work and its mainScheduler
                    // for MultiCallback.
                    Completable completion = Completable.fromAction(dispatcher).subscribeOn(historyFragment.ioScheduler).observeOn(historyFragment.mainScheduler);
                    MultiCallback callback = new MultiCallback(historyFragment);
                    completion.subscribe(callback::run);
                } catch (Exception unused) {
                }
            }
        }
        // Applies the same empty-list state that BookmarkPageListener sets, disabled and at 0.7
        // alpha. This runs even when scheduling failed above.
        View view = this.$this_showClearDialog.rootView;
        if (view != null) {
            View findViewById = view.findViewById(IdRes.delete_all);
            if (findViewById != null) {
                findViewById.setEnabled(false);
            }
        }
        BookmarkHistoryFragment bookmarkHistoryFragment = this.$this_showClearDialog;
        int i = IdRes.delete_all;
        View view2 = bookmarkHistoryFragment.rootView;
        View findViewById2 = view2 != null ? view2.findViewById(i) : null;
        if (findViewById2 != null) {
            findViewById2.setAlpha(0.7f);
        }
        // Function0 requires a return value, and Unit is Kotlin's value for no result.
        return Unit.INSTANCE;
    }
}

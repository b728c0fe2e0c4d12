/*
 * Runs one of three data tasks chosen by type. Each is deferred RxJava work, subscribed on the
 * owner's h_3 scheduler and observed on its i_3 scheduler, with the result handed on along with
 * the activity reference. Type 0 works with a FolderEntry's path through the bookmark store, type
 * 1 with a URL string through the history DAO, and any other type with a DownloadEntry through a
 * BookmarkEntryTask. The data field must hold the type that matches its case, or the cast fails.
 */
package app.download.video;

import androidx.appcompat.widget.s3_2;

import app.bookmarks2.CallbackAdapter;
import repository.BookmarkEntry;
import repository.BookmarkEntryTask;
import repository.BookmarkItem;
import app.browser.callback.SwitchCallback;
import kotlin.jvm.internal.Intrinsics;
import entries.DownloadEntry;
import entries.FolderEntry;
import app.events.ActionRunnable;
import kotlin.jvm.functions.Function0;
import history.HistoryDao;
import history.UrlStore;
import kotlin.Unit;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import ui.ActivityRef;

public final class TaskAction implements Function0 {
	public final int type;
	public final s3_2 owner;
	public final Object data;
	public final ActivityRef callback;

	public TaskAction(s3_2 serviceHolder, Object data, ActivityRef activityRef, int type) {
		this.type = type;
		this.owner = serviceHolder;
		this.data = data;
		this.callback = activityRef;
	}

	@Override
	public final Object invoke() {
		switch (this.type) {
			case 0:
				s3_2 serviceHolder = this.owner;
				BookmarkItem bookmarkStore = (BookmarkItem) serviceHolder.c;
				FolderEntry folderEntry = (FolderEntry) this.data;
				String path = folderEntry.getPath();
				BookmarkEntry bookmarkEntry = (BookmarkEntry) bookmarkStore;
				bookmarkEntry.getClass();
				// The folder's path must be non-null; otherwise the check throws before any work
				// is queued.
				Intrinsics.checkNotNullParameter(path, "folderToDelete");
                // fromAction defers the work, so nothing touches the store until subscribe is
                // called below.
                Completable observableCreate = Completable.fromAction(new ActionRunnable(12, bookmarkEntry, path));
                Completable observeOn = observableCreate.subscribeOn((Scheduler) serviceHolder.h_3).observeOn((Scheduler) serviceHolder.i_3);
                ActionRunnable actionRunnable = new ActionRunnable(23, this.callback, folderEntry);
                // Completion goes to an ActionRunnable that holds the callback and the same
                // FolderEntry.
                observeOn.subscribe(actionRunnable);
				break;
			case 1:
                s3_2 serviceHolder2 = this.owner;
                HistoryDao historyDao = (HistoryDao) (UrlStore) serviceHolder2.e;
				historyDao.getClass();
				String url = (String) this.data;
				Intrinsics.checkNotNullParameter(url, "url");
				Completable observableCreateTwo = Completable.fromAction(new ActionRunnable(22, historyDao, url));
                Completable observeOnTwo = observableCreateTwo
                        .subscribeOn((Scheduler) serviceHolder2.h_3)
                        .observeOn((Scheduler) serviceHolder2.i_3);
				TaskRunnable taskRunnable = new TaskRunnable(this.callback, 2);
				observeOnTwo.subscribe(taskRunnable);
				break;
			default:
				s3_2 serviceHolderTwo = this.owner;
				BookmarkEntry bookmarkEntry2 = (BookmarkEntry) (BookmarkItem) serviceHolderTwo.c;
				bookmarkEntry2.getClass();
				DownloadEntry downloadEntry = (DownloadEntry) this.data;
				Intrinsics.checkNotNullParameter(downloadEntry, "entry");
				// Unlike the two Completable cases, this one yields a value, which CallbackAdapter
				// passes to the SwitchCallback holding the callback and the entry.
				Single bookmarkMapper = Single.fromCallable(new BookmarkEntryTask(bookmarkEntry2, downloadEntry, 1))
						.subscribeOn((Scheduler) serviceHolderTwo.h_3)
						.observeOn((Scheduler) serviceHolderTwo.i_3);
				SwitchCallback switchCallback = new SwitchCallback(1, this.callback, downloadEntry);
				bookmarkMapper.subscribe(new CallbackAdapter(6, switchCallback));
		}
		return Unit.INSTANCE;
	}
}

/*
 * Bundles several unrelated callbacks behind four untyped slots and a kind number. They are an
 * RxJava single that merges up to three lists held in a debugger state, mediation debugger hooks
 * for activity creation and item clicks, and a popup menu listener for bookmark and folder
 * entries. Each path casts the slots g, d, e and f to its own types, so a caller must fill them in
 * the order that path reads them. The five-argument constructor sets the kind that chooses the
 * menu branch; the four-argument one always sets kind 1. Database work started from the menu runs
 * on the fragment's database scheduler and its result comes back on the fragment's main scheduler.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.s3_2;

import app.events.ActionRunnable;

import entries.DownloadEntry;
import entries.FolderEntry;

import app.browser.callback.SwitchCallback;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import app.bookmarks2.BookmarkListFragment;
import app.bookmarks2.CallbackAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import polaris.downloader.browser.activity.BrowserActivity;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import repository.BookmarkEntry;
import repository.BookmarkEntryTask;
import repository.BookmarkItem;

import polaris.downloader.support.IdRes;

import debug.DebuggerState;

import app.download.video.TabMode;

import ui.ActivityRef;

public final class h_2 implements com.applovin.impl.sdk.utils.b_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, PopupMenu.OnMenuItemClickListener, SingleOnSubscribe {

    /**
     * Read only by onMenuItemClick: 3 selects the bookmark entry menu, and every other value
     * selects the folder menu.
     */
    public final int c;

    /**
     * Holds the first list for subscribe, the parent for the debugger hooks, the activity
     * reference in the entry menu and the fragment in the folder menu.
     */
    public final Object g;

    /**
     * Holds the second list for subscribe, the SDK for the debugger hooks, the fragment in the
     * entry menu and the folder entry in the folder menu.
     */
    public final Object d;

    /**
     * Holds the debugger state for subscribe, the ad unit for the debugger hooks, the download
     * entry in the entry menu and the activity in the folder menu.
     */
    public final Object e;

    /**
     * Holds the fourth list for subscribe, the ad unit settings for the debugger hooks, the
     * activity in the entry menu and the activity reference in the folder menu.
     */
    public final Object f;

    public h_2(a_2 parent, o_2 sdk, com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, com.applovin.impl.mediation.debugger.b.a.b_2 adUnitSettings) {
        this.c = 1;
        this.g = parent;
        this.d = sdk;
        this.e = adUnit;
        this.f = adUnitSettings;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter emitter) {
        // The emitted result is this new list; the state's own lists are only refreshed and are
        // never emitted themselves.
        ArrayList list = new ArrayList<>();
        List firstList = (List) this.g;
        DebuggerState state = (DebuggerState) this.e;
        // A null slot keeps what the state already holds for that list, while a non-null slot
        // replaces it wholesale.
        if (firstList != null) {
            state.firstItems.clear();
            state.firstItems.addAll(firstList);
        }
        List fourthList = (List) this.f;
        if (fourthList != null) {
            state.fourthItems.clear();
            state.fourthItems.addAll(fourthList);
        }
        List secondList = (List) this.d;
        if (secondList != null) {
            state.secondItems.clear();
            state.secondItems.addAll(secondList);
        }
        Iterator firstIterator = state.firstItems.iterator();
        Intrinsics.checkNotNullExpressionValue(firstIterator, "iterator(...)");
        Iterator fourthIterator = state.fourthItems.iterator();
        Intrinsics.checkNotNullExpressionValue(fourthIterator, "iterator(...)");
        ListIterator secondIterator = state.secondItems.listIterator();
        Intrinsics.checkNotNullExpressionValue(secondIterator, "listIterator(...)");
        // Interleave the three lists until the size limit is reached or all are exhausted
        while (true) {
            int size = list.size();
            int maxSize = state.maxSize;
            // Each round takes at most one item from each list in the order first, second, fourth.
            // With maxSize 4, first [a,b], second [x] and fourth [p,q,r], round one adds a,x,p and
            // round two adds b, giving [a,x,p,b]. A maxSize of zero or less yields an empty list.
            if (size >= maxSize || !firstIterator.hasNext() && !secondIterator.hasNext() && !fourthIterator.hasNext()) {
                break;
            }
            if (firstIterator.hasNext()) {
                Object next = firstIterator.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                list.add(next);
            }
            // The size is checked again before each later add, so a single round cannot push the
            // list past maxSize.
            if (secondIterator.hasNext() && list.size() < maxSize) {
                Object next = secondIterator.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                list.add(next);
            }
            if (fourthIterator.hasNext() && list.size() < maxSize) {
                Object next = fourthIterator.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                list.add(next);
            }
        }
        // Sorting happens after the cut-off, so the comparator only orders the kept items and has
        // no say in which items survive.
        Collections.sort(list, state.comparator);
        // The emitter delivers at most once, and never if it was already disposed.
        emitter.onSuccess(list);
    }

    @Override
    public void onActivityCreated(Activity activity)
    {
        // Reads the slots in the order g, e, f, d, unlike onClick, which reads them as g, d, e, f.
        a_2.d((com.applovin.impl.mediation.debugger.ui.d.c_2) this.g, (com.applovin.impl.mediation.debugger.b.a.a_2) this.e, (com.applovin.impl.mediation.debugger.b.a.b_2) this.f, (o_2) this.d, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, com.applovin.impl.mediation.debugger.ui.d.c_2 listView)
    {
        a_2.a((a_2) this.g, (o_2) this.d, (com.applovin.impl.mediation.debugger.b.a.a_2) this.e, (com.applovin.impl.mediation.debugger.b.a.b_2) this.f, item, listView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.c) {
            case 3: {
                Integer itemId;
                // A null menu item leaves itemId null, which matches no action, so the method
                // returns true without doing anything.
                if (menuItem != null) {
                    itemId = menuItem.getItemId();
                } else {
                    itemId = null;
                }
                int actionOpenNewTab = IdRes.action_open_new_tab;
                ActivityRef activityRef = (ActivityRef)this.g;
                DownloadEntry downloadEntry = (DownloadEntry)this.e;
                Activity activity = (Activity)this.f;
                // The ids are tested in a nested chain: new tab first, then background, edit and
                // delete.
                if (itemId == null || itemId.intValue() != actionOpenNewTab) {
                    int actionOpenBackground = IdRes.action_open_background;
                    BookmarkListFragment bookmarkListFragment = (BookmarkListFragment)this.d;
                    if (itemId == null || itemId.intValue() != actionOpenBackground) {
                        int actionEditBookmark = IdRes.action_edit_bookmark;
                        if (itemId == null || itemId.intValue() != actionEditBookmark) {
                            int actionDelete = IdRes.action_delete;
                            if (itemId == null || itemId.intValue() != actionDelete) {
                                return true;
                            }
                            // Delete returns early, so unlike the background and edit paths it
                            // never reaches markOpened.
                            BookmarkEntry bookmarkEntry = (BookmarkEntry)bookmarkListFragment.getItem();
                            Intrinsics.checkNotNullParameter(downloadEntry, "entry");
                            BookmarkEntryTask task = new BookmarkEntryTask(bookmarkEntry, downloadEntry, 1);
                            Single loader = Single.fromCallable(task);
                            Scheduler databaseScheduler = bookmarkListFragment.databaseScheduler;
                            // An unset lateinit scheduler throws
                            // UninitializedPropertyAccessException here instead of failing later
                            // inside the subscription.
                            if (databaseScheduler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("databaseScheduler");
                                throw null;
                            }
                            // The task runs on the database scheduler, and its result reaches the
                            // callback on the fragment's main scheduler.
                            Single loaded = loader.subscribeOn(databaseScheduler).observeOn(bookmarkListFragment.getMainScheduler());
                            SwitchCallback callback = new SwitchCallback(8, bookmarkListFragment, downloadEntry);
                            loaded.subscribe(new CallbackAdapter(3, callback));
                            return true;
                        }
                        s3_2 bookmarksDialogBuilder = bookmarkListFragment.bookmarksDialogBuilder;
                        if (bookmarksDialogBuilder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bookmarksDialogBuilder");
                            throw null;
                        }
                        bookmarksDialogBuilder.b(activity, activityRef, downloadEntry);
                    } else {
                        TabMode tabMode = TabMode.BACKGROUND;
                        String url = downloadEntry.url;
                        ((BrowserActivity)activityRef).openInTab(tabMode, url);
                    }
                    // Both the background-tab path and the edit path reach this call.
                    bookmarkListFragment.markOpened(downloadEntry.url);
                } else {
                    TabMode tabMode = TabMode.FOREGROUND;
                    String url = downloadEntry.url;
                    ((BrowserActivity)activityRef).openInTab(tabMode, url);
                    // Only the foreground path finishes the activity.
                    activity.finish();
                }
                return true;
            }
            // Any kind other than 3, including the 1 set by the four-argument constructor, takes
            // this branch.
            default: {
                Integer itemId;
                if (menuItem != null) {
                    itemId = menuItem.getItemId();
                } else {
                    itemId = null;
                }
                int actionRenameFolder = IdRes.action_rename_folder;
                BookmarkListFragment bookmarkListFragment = (BookmarkListFragment)this.g;
                FolderEntry folderEntry = (FolderEntry)this.d;
                if (itemId == null || itemId.intValue() != actionRenameFolder) {
                    int actionDelete = IdRes.action_delete;
                    // Ids other than rename and delete do nothing here and still return true,
                    // which tells the popup menu the click was handled.
                    if (itemId != null && itemId.intValue() == actionDelete) {
                        BookmarkItem bookmarkItem = bookmarkListFragment.getItem();
                        String folderToDelete = folderEntry.getTitle();
                        BookmarkEntry bookmarkEntry = (BookmarkEntry)bookmarkItem;
                        Intrinsics.checkNotNullParameter(folderToDelete, "folderToDelete");
                        ActionRunnable deleteAction = new ActionRunnable(12, bookmarkEntry, folderToDelete);
                        Completable deletion = Completable.fromAction(deleteAction);
                        Scheduler databaseScheduler = bookmarkListFragment.databaseScheduler;
                        if (databaseScheduler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("databaseScheduler");
                            throw null;
                        }
                        // The folder removal runs on the database scheduler, and the follow-up
                        // action runs on the main scheduler once it completes.
                        Completable scheduled = deletion.subscribeOn(databaseScheduler).observeOn(bookmarkListFragment.getMainScheduler());
                        ActionRunnable actionR = new ActionRunnable(24, bookmarkListFragment, folderEntry);
                        scheduled.subscribe(actionR);
                    }
                } else {
                    s3_2 bookmarksDialogBuilder = bookmarkListFragment.bookmarksDialogBuilder;
                    if (bookmarksDialogBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bookmarksDialogBuilder");
                        throw null;
                    }
                    // Here e is read as the activity and f as the activity reference, the reverse
                    // of the entry menu branch.
                    bookmarksDialogBuilder.i((Activity)this.e, (ActivityRef)this.f, folderEntry);
                    // The folder's id, not a URL, is passed to markOpened.
                    bookmarkListFragment.markOpened(folderEntry.getId());
                }
                return true;
            }
        }
    }

    /**
     * The arguments are stored out of order: second goes to e, third to f and fourth to d. For
     * subscribe, pass the first list, the state, the fourth list and then the second list.
     */
    public h_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.c = kind;
        this.g = first;
        this.e = second;
        this.f = third;
        this.d = fourth;
    }
}

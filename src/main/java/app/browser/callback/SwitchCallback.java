/*
 * Packs sixteen unrelated one-argument callbacks into a single Function1, chosen by type: cases 0
 * to 14 plus a default branch for sniff results. The constructor stores two context objects, first
 * and second, whose real types depend on type. invoke casts them and its argument to match, so a
 * mismatched combination fails with ClassCastException. The branches cover web permission answers,
 * bookmark confirmations, hosts-file line parsing, handler and mutex cleanup, the incognito
 * notification and a settings write. They also cover bookmark list updates, building and filling
 * the bookmark, download and history pages, and URL loading. Most branches return Unit; case 6
 * returns null and case 10 returns a Pair.
 */
package app.browser.callback;

import app.bookmarks2.BookmarkAdapter;
import app.bookmarks2.BookmarkHost;
import app.bookmarks2.BookmarkListFragment;
import app.bookmarks2.BookmarkViewModel;
import app.dispatch.SniffCallback;
import app.dispatch.SniffSession;
import app.dispatch.ToastMaker;
import app.download.model.DownloadEntry;
import app.download.pool.CoroutineUtils;
import app.download.video.AppHelper;
import app.semaphore.LockWaiter;
import kotlinx.coroutines.sync.Mutex;
import app.util2.IconUtils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.play_billing.j0_2;

import datastore.SettingsStore;

import download.store.DownloadWrapper;

import downloads.DownloadInfo;

import debug.DebuggerState;

import model.Bookmark;
import entries.FolderEntry;
import history.HistoryEntry;

import favicon.FaviconKey;
import storage.BookmarkSaver;
import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;

import handlers.HandlerDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import listing.PageItem;

import androidx.core.app.NotificationCompat;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import c3.DownloadRequest;

import polaris.downloader.BrowserApp;
import polaris.downloader.IncognitoActivity;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.download.DownloadDiffCallback;
import polaris.downloader.extractor.model.VideoInfo;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.PluralsRes;
import polaris.downloader.support.StringRes;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;


import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Scheduler;

import settings.AppSettings;

import text.FileNameJoiner;

import tasks.FaviconSaveTask;

import kotlin.text.StringsKt;

import ui.ActivityRef;

import util.ActivityHelper;

import widgets.SniffIndicator;


public final class SwitchCallback implements Function1 {
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * Any type outside 0 to 14 falls to the default branch, which expects first to be a page URL
     * and second to be a SniffCallback.
     */
    public SwitchCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                // Grants exactly the resource array held in second, or denies the whole request
                // when the answer is false.
                boolean granted = ((Boolean) obj).booleanValue();
                PermissionRequest permissionRequest = (PermissionRequest) this.first;
                if (granted) {
                    permissionRequest.grant((String[]) this.second);
                } else {
                    permissionRequest.deny();
                }
                return unit;
            }
            case 1:
                // Only a true answer forwards the bookmark in second to the activity; false does
                // nothing.
                if (((Boolean) obj).booleanValue()) {
                    ((BrowserActivity) ((ActivityRef) this.first)).onBookmarkConfirmed((entries.DownloadEntry) this.second);
                }
                return unit;
            case 2: {
                // Parses one line of a hosts file into the host names it blocks
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "it");
                // The builder in first is shared scratch space across calls and is emptied at the
                // end of every path, so each line starts clean. Names found are appended to the
                // list in second, which keeps growing across lines.
                StringBuilder currentLine = (StringBuilder) this.first;
                currentLine.append(line);
                List<String> parsedList = (ArrayList<String>) this.second;
                Intrinsics.checkNotNullParameter(parsedList, "parsedList");
                // Empty lines and lines whose first character is '#' add nothing and go straight
                // to the clearing step.
                if (currentLine.length() > 0 && !StringsKt.regionMatchesImpl(currentLine, 0, "#", 0, 1, false)) {
                    ActivityHelper.remove(currentLine, "127.0.0.1");
                    ActivityHelper.remove(currentLine, "0.0.0.0");
                    ActivityHelper.remove(currentLine, "::1");
                    ActivityHelper.remove(currentLine, "\t");
                    // Everything from the first remaining '#' to the end is cut as an inline
                    // comment; for example ' a.test # note' becomes ' a.test ' before
                    // ActivityHelper.trim is applied.
                    int cursor = currentLine.indexOf("#");
                    if (cursor >= 0) {
                        currentLine.replace(cursor, currentLine.length(), "");
                    }
                    ActivityHelper.trim(currentLine);
                    if (currentLine.length() > 0) {
                        cursor = currentLine.length();
                        boolean isLocalhost;
                        // The text is compared with localhost only when both are nine characters
                        // long, character by character and case-sensitively; an exact match adds
                        // nothing to the list.
                        if (cursor == "localhost".length()) {
                            isLocalhost = true;
                            Iterable indices = kotlin.ranges.RangesKt.until(0, cursor);
                            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                                Iterator iterator = indices.iterator();
                                while (true) {
                                    if (!((IntProgressionIterator) iterator).hasNext()) {
                                        break;
                                    }
                                    int index = ((IntProgressionIterator) iterator).nextInt();
                                    if (currentLine.charAt(index) != "localhost".charAt(index)) {
                                        isLocalhost = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            isLocalhost = false;
                        }
                        if (!isLocalhost) {
                            // Several names on one line are split at spaces. A copy is cut at the
                            // first space and trimmed to give the first name, which is added,
                            // removed from the line, and the line is trimmed again. For 'a.test
                            // b.test' this adds 'a.test' and leaves 'b.test' with no space, which
                            // ends the loop; the remainder is then added below.
                            while (StringsKt.contains(currentLine, " ", false)) {
                                int position = currentLine.indexOf(" ");
                                StringBuilder builder = new StringBuilder(currentLine);
                                builder.replace(position, currentLine.length(), "");
                                builder.replace(0, 0, "");
                                ActivityHelper.trim(builder);
                                String tempEntry = builder.toString();
                                Intrinsics.checkNotNullExpressionValue(tempEntry, "toString(...)");
                                parsedList.add(tempEntry);
                                ActivityHelper.remove(currentLine, tempEntry);
                                ActivityHelper.trim(currentLine);
                            }
                            if (currentLine.length() > 0) {
                                String currentEntry = currentLine.toString();
                                Intrinsics.checkNotNullExpressionValue(currentEntry, "toString(...)");
                                parsedList.add(currentEntry);
                            }
                        }
                    }
                }
                currentLine.setLength(0);
                return unit;
            }
            case 3: {
                // The throwable is not read; whatever the completion cause, the runnable in second
                // is removed from the dispatcher's handler, so any pending post of it is dropped.
                Throwable it = (Throwable) obj;
                ((HandlerDispatcher) this.first).handler.removeCallbacks((Runnable) this.second);
                return unit;
            }
            case 4: {
                Boolean bool = (Boolean) obj;
                ViewGroup.LayoutParams layoutParams = BrowserActivity.DEFAULT_LAYOUT_PARAMS;
                // Only a true result acts. The debugger state is refreshed if present, the
                // bookmark host, if any, is told about the URL in second, and a bookmark-added
                // toast is shown.
                if (bool.booleanValue()) {
                    BrowserActivity activity = (BrowserActivity) this.first;
                    DebuggerState state = activity.debuggerState;
                    if (state != null) {
                        state.refresh();
                    }
                    BookmarkHost host = activity.bookmarkHost;
                    if (host != null) {
                        host.notifyBookmarkAdded((String) this.second);
                    }
                    Context context = activity;
                    int text = StringRes.message_bookmark_added;
                    int duration = ToastMaker.defaultDuration;
                    ToastMaker.makeText(context, 0, activity.getResources().getText(text)).show();
                }
                return unit;
            }
            case 5: {
                Integer pendingCount = (Integer) obj;
                int count = pendingCount;
                ViewGroup.LayoutParams layoutParams = BrowserActivity.DEFAULT_LAYOUT_PARAMS;
                // Only incognito activities maintain this notification. Id 1 is used for both
                // cancel and notify, so a new count replaces the earlier notification rather than
                // adding another.
                if (((BrowserActivity) this.first).isIncognito()) {
                    DownloadWrapper downloadWrapper = (DownloadWrapper) this.second;
                    // A count of zero cancels the notification, a positive count posts it, and a
                    // negative count throws IllegalArgumentException from the requirement check
                    // below.
                    if (count == 0) {
                        NotificationManager notificationManager = (NotificationManager) downloadWrapper.second;
                        notificationManager.cancel(1);
                    } else {
                        downloadWrapper.getClass();
                        if (count <= 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        Context context = (Context) downloadWrapper.first;
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intent intent = new Intent(context, IncognitoActivity.class);
                        intent.setFlags(131072);
                        intent.setData(null);
                        NotificationCompat.Builder incognitoNotification = new NotificationCompat.Builder(context, "channel_incognito");
                        int iconResId = DrawableRes.ic_notification_incognito;
                        incognitoNotification.setSmallIcon(iconResId);
                        incognitoNotification.setContentTitle(context.getResources()
                                .getQuantityString(PluralsRes.notification_incognito_running_title, count, pendingCount));
                        incognitoNotification.setContentIntent(PendingIntent.getActivity(context, 0, intent, 201326592));
                        String contentText = context.getString(StringRes.notification_incognito_running_message);
                        incognitoNotification.setContentText(contentText);
                        incognitoNotification.setAutoCancel(false);
                        incognitoNotification.setColor(IconUtils.getThemeColor(context, android.R.attr.colorAccent));
                        // Being ongoing and not auto-cancelled, the notification stays until a
                        // zero count cancels it.
                        incognitoNotification.setOngoing(true);
                        Notification builtNotification = incognitoNotification.build();
                        Intrinsics.checkNotNullExpressionValue(builtNotification, "build(...)");
                        NotificationManager notificationManager = (NotificationManager) downloadWrapper.second;
                        notificationManager.notify(1, builtNotification);
                    }
                }
                return unit;
            }
            case 6: {
                // Writes the string in second under SettingsStore.currentKey into the mutable
                // preferences, then passes both to the store's update; this branch returns null
                // rather than Unit.
                MutablePreferences preferences = (MutablePreferences) obj;
                SettingsStore store = (SettingsStore) this.first;
                store.getClass();
                Preferences.Key key = SettingsStore.currentKey;
                String value = (String) this.second;
                preferences.set(key, value);
                store.update(preferences, value);
                return null;
            }
            case 7: {
                List bookmarksAndFolders = (List) obj;
                BookmarkListFragment fragment = (BookmarkListFragment) this.first;
                // The current folder is recorded before the rows are built, so the fragment's
                // state names the folder even when the list is empty.
                fragment.viewState.currentFolder = (String) this.second;
                Intrinsics.checkNotNull(bookmarksAndFolders);
                ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(bookmarksAndFolders, 10));
                Iterator iterator = bookmarksAndFolders.iterator();
                while (iterator.hasNext()) {
                    rows.add(new BookmarkViewModel((Bookmark) iterator.next()));
                }
                // An empty result shows the empty view but still swaps the adapter contents below,
                // so the old rows are cleared.
                if (rows.isEmpty()) {
                    fragment.showEmptyView();
                }
                BookmarkAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    List oldItems = adapter.items;
                    adapter.items = rows;
                    // The old list and the adapter, which already holds the new rows, go to
                    // DownloadDiffCallback. The computed diff is dispatched so the adapter gets
                    // per-row updates instead of a full reload. Nothing is updated when the
                    // adapter is null.
                    androidx.recyclerview.widget.DiffUtil.calculateDiff(new DownloadDiffCallback(oldItems, adapter, 4)).dispatchUpdatesTo(adapter);
                }
                return unit;
            }
            case 8:
                if (((Boolean) obj).booleanValue()) {
                    BookmarkListFragment fragment = (BookmarkListFragment) this.first;
                    entries.DownloadEntry bookmark = (entries.DownloadEntry) this.second;
                    // The bookmark is removed before the fragment is told about its URL; a false
                    // answer leaves it in place.
                    fragment.removeBookmark(bookmark);
                    fragment.onBookmarkRemoved(bookmark.url);
                }
                return unit;
            case 9: {
                Throwable cause = (Throwable) obj;
                // The cause is not read; the mutex in first is unlocked with the owner recorded by
                // the waiter in second.
                Object owner = ((LockWaiter) this.second).owner;
                ((Mutex) this.first).unlock(owner);
                return unit;
            }
            case 10: {
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(items, "bookmarksAndFolders");
                // Builds the items of one bookmark folder page from the list passed in; the result
                // pairs the folder held in first with those items, in list order.
                ArrayList nodes = new ArrayList(items);
                ArrayList pageItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(nodes, 10));
                for (Bookmark node : (ArrayList<Bookmark>) nodes) {
                    Intrinsics.checkNotNull(node);
                    DownloadRequest page = (DownloadRequest) this.second;
                    page.getClass();
                    PageItem pageItem;
                    if (node instanceof FolderEntry) {
                        FolderEntry folder = (FolderEntry) node;
                        // Folders link to their own generated page file and show the page's folder
                        // icon. Only folders and bookmark entries are expected; any other type
                        // throws NoWhenBranchMatchedException.
                        String folderUrl = j0_2.l(page.pageFileFor(folder), "file://");
                        String folderTitle = folder.getTitle();
                        String folderIcon = ((File) page.folderIcon).toString();
                        Intrinsics.checkNotNullExpressionValue(folderIcon, "toString(...)");
                        pageItem = new PageItem(folderTitle, folderUrl, folderIcon);
                    } else {
                        if (!(node instanceof entries.DownloadEntry)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        entries.DownloadEntry bookmark = (entries.DownloadEntry) node;
                        String url = bookmark.url;
                        FaviconKey faviconKey = CoroutineUtils.faviconKey(Uri.parse(url));
                        String title = bookmark.title;
                        String iconUrl;
                        if (faviconKey != null) {
                            Context app = (Application) page.application;
                            Intrinsics.checkNotNullParameter(app, "app");
                            // The cached icon file sits in the app cache directory and is named
                            // from the hash of the favicon key joined with .png, so equal keys map
                            // to the same file.
                            String hash = String.valueOf(faviconKey.key.hashCode());
                            File cacheDir = app.getCacheDir();
                            String fileName = FileNameJoiner.join(hash, ".png");
                            File file = new File(cacheDir, fileName);
                            // When the file is missing, a default icon for the title is saved on
                            // the disk scheduler. The page still points at the file path right
                            // away, since the save is not waited for.
                            if (!file.exists()) {
                                // Write the icon to the cache in the background
                                BookmarkSaver faviconModel = (BookmarkSaver) page.favicons;
                                Bitmap bitmap = faviconModel.defaultIcon(title);
                                Intrinsics.checkNotNullParameter(url, "url");
                                FaviconSaveTask task = new FaviconSaveTask(url, faviconModel, bitmap, 9);
                                Completable.create(task).subscribeOn((Scheduler) page.diskScheduler).subscribe();
                            }
                            iconUrl = j0_2.l(file, "file://");
                        } else {
                            // A URL that yields no favicon key uses the page's default icon file.
                            iconUrl = j0_2.l((File) page.defaultIcon, "file://");
                        }
                        pageItem = new PageItem(title, url, iconUrl);
                    }
                    pageItems.add(pageItem);
                }
                return new Pair((FolderEntry) this.first, pageItems);
            }
            case 11: {
                Document document = (Document) obj;
                Intrinsics.checkNotNullParameter(document, "$this$andBuild");
                DownloadRequest download = (DownloadRequest) this.first;
                // Fills the bookmark page template. The element with id repeated is the row
                // template; it is taken out of the page so it does not show as a row itself, then
                // cloned once per item.
                document.title((String) download.pageTitle);
                Element element = document.body();
                Intrinsics.checkNotNullExpressionValue(element, "body(...)");
                Element repeat = element.getElementById("repeated");
                // A template without an element with id repeated fails here with a
                // NullPointerException from the null check.
                Intrinsics.checkNotNullExpressionValue(repeat, "id(...)");
                repeat.remove();
                Element container = element.getElementById("content");
                List<PageItem> list = (List<PageItem>) this.second;
                for (PageItem item : list) {
                    Element row = repeat.clone();
                    Intrinsics.checkNotNullExpressionValue(row, "clone(...)");
                    // Each clone gets the item URL on its first link, the icon on its first image
                    // and the title appended to its title element, then is appended to the content
                    // element.
                    row.getElementsByTag("a").first().attr("href", item.url);
                    row.getElementsByTag("img").first().attr("src", item.iconUrl);
                    row.getElementById("title").appendText(item.title);
                    container.appendChild(row);
                }
                Intrinsics.checkNotNullExpressionValue(container, "also(...)");
                return unit;
            }
            case 12: {
                Document document = (Document) obj;
                Intrinsics.checkNotNullParameter(document, "$this$andBuild");
                AppHelper helper = (AppHelper) this.first;
                // The page title is the downloads string resource, read from the application held
                // in first.
                String title = ((Application) helper.primary).getString(StringRes.action_downloads);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                document.title(title);
                Element element = document.body();
                Intrinsics.checkNotNullExpressionValue(element, "body(...)");
                Element repeat = element.getElementById("repeated");
                Intrinsics.checkNotNullExpressionValue(repeat, "id(...)");
                repeat.remove();
                Element container = element.getElementById("content");
                Iterable downloadEntries = (List) this.second;
                Intrinsics.checkNotNull(downloadEntries);
                for (DownloadEntry next : (Iterable<DownloadEntry>) downloadEntries) {
                    Element row = repeat.clone();
                    Intrinsics.checkNotNullExpressionValue(row, "clone(...)");
                    Element downloadRow = row.getElementsByTag("a").first();
                    String fileName = next.title;
                    BrowserApp app = BrowserApp.attachedInstance;
                    String folder = null;
                    if (app != null) {
                        AppSettings settings = app.appSettings;
                        if (settings != null) {
                            // The folder stays null when the app instance or its settings are not
                            // available, and it is still passed to the joiner.
                            folder = settings.getDownloadPath();
                        }
                    }
                    downloadRow.attr("href", FileNameJoiner.join("file://", folder, "/", fileName));
                    Element titleRow = row.getElementById("title");
                    String sizeStr = next.contentSize;
                    // A non-blank size goes through j0_2.o with bracket strings; a blank size
                    // gives an empty suffix, so the title text then ends with a single space.
                    String braces = !StringsKt.isBlank(sizeStr) ? j0_2.o("[", sizeStr, "]") : "";
                    String titleWithSize = next.title + " " + braces;
                    titleRow.text(titleWithSize);
                    Element urlRow = row.getElementById("url");
                    urlRow.text(next.url);
                    container.appendChild(row);
                }
                Intrinsics.checkNotNullExpressionValue(container, "also(...)");
                return unit;
            }
            case 13: {
                Document document = (Document) obj;
                Intrinsics.checkNotNullParameter(document, "$this$andBuild");
                DownloadInfo info = (DownloadInfo) this.first;
                // Follows the same template steps as the bookmark page, with rows built from
                // history entries.
                document.title((String) info.title);
                Element element = document.body();
                Intrinsics.checkNotNullExpressionValue(element, "body(...)");
                Element repeat = element.getElementById("repeated");
                Intrinsics.checkNotNullExpressionValue(repeat, "id(...)");
                repeat.remove();
                Element container = element.getElementById("content");
                Iterable items = (List) this.second;
                Intrinsics.checkNotNull(items);
                for (HistoryEntry next : (Iterable<HistoryEntry>) items) {
                    Element row = repeat.clone();
                    Intrinsics.checkNotNullExpressionValue(row, "clone(...)");
                    Element linkRow = row.getElementsByTag("a").first();
                    // The entry URL fills both the link target and the visible url element.
                    linkRow.attr("href", next.url);
                    Element titleRow = row.getElementById("title");
                    titleRow.text(next.title);
                    Element urlRow = row.getElementById("url");
                    urlRow.text(next.url);
                    container.appendChild(row);
                }
                Intrinsics.checkNotNullExpressionValue(container, "also(...)");
                return unit;
            }
            case 14:
                ((WebView) this.first).loadUrl((String) obj, (Map<String, String>) this.second);
                return unit;
            default: {
                VideoInfo videoInfo = (VideoInfo) obj;
                String url = (String) this.first;
                String event;
                Bundle bundle;
                // A sniff counts as successful only for a non-null result with at least one
                // stream; anything else is reported as a failure carrying the page URL under msg.
                if (videoInfo != null && !videoInfo.getStreams().isEmpty()) {
                    SniffCallback sniffCallback = (SniffCallback) this.second;
                    // Ignore results for a page that is no longer current
                    if (!Intrinsics.areEqual(url, sniffCallback.session.getUrl())) {
                        return unit;
                    }
                    // On success the reason is reset to 0, the result is stored on the session and
                    // marked as sniffed, and the indicator, if present, is switched on. No bundle
                    // is sent with the success event.
                    videoInfo.reason = 0;
                    SniffSession session = sniffCallback.session;
                    session.videoInfo = videoInfo;
                    session.sniffed = true;
                    SniffIndicator indicator = session.indicator;
                    if (indicator != null) {
                        indicator.setActive(true);
                    }
                    event = "download_sniff_success";
                    bundle = null;
                } else {
                    bundle = new Bundle();
                    bundle.putString("msg", url);
                    event = "download_sniff_fail";
                }
                // Both outcomes reach j0_2.t with the event name, except a stale success, which
                // has already returned above without it.
                j0_2.t(bundle, event);
                return unit;
            }
        }
    }

    /**
     * Creates the type 7 callback for a bookmark fragment and the folder name to record; the
     * boolean argument is not stored or read.
     */
    public SwitchCallback(BookmarkListFragment fragment, String rootName, boolean ignored) {
        this.type = 7;
        this.first = fragment;
        this.second = rootName;
    }
}

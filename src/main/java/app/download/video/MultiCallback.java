/*
 * Handles one value delivered to a callback, with kind choosing among six branches: renaming a
 * bookmark folder, forwarding a download entry to the presenter, showing a loaded favicon (two
 * identical branches), saving a chosen search address and refreshing its preference summary, or
 * merging newly found video streams into the current tab's video info. The three Object fields are
 * cast differently in each branch, so each kind needs matching argument types. Bookmark writes run
 * through an RxJava Completable and finish with a TaskRunnable of kind 0 on the host activity.
 */
package app.download.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.widget.s3_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.bookmarks2.BookmarkViewHolder;
import app.bookmarks2.BookmarkViewModel;
import app.dispatch.ContextHolder;
import app.dispatch.TabSession;
import app.settings.listeners.PreferenceHolder;
import app.util2.UniqueNameGenerator;
import repository.BookmarkEntry;
import repository.BookmarkItem;
import bookmarks.BookmarkOperation;
import entries.DownloadEntry;
import entries.FolderEntry;
import kotlin.Unit;
import functions.ValueCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import polaris.downloader.BrowserApp;
import polaris.downloader.extractor.M3U8StreamInfo;
import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.extractor.model.VideoInfo;
import polaris.downloader.settings.fragment.NewSettingsFragment;
import settings.AppSettings;
import search.SearchEngine;
import streams.StreamListener;
import ui.ActivityRef;

public final class MultiCallback implements ValueCallback {
    /**
     * Picks the branch in invoke: 0 folder rename, 1 download entry, 2 and 3 favicon, 4 search
     * address, any other value stream merge.
     */
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object callbackArg;

    /**
     * Always builds kind 1, so invoke forwards the received DownloadEntry to presenter.f along
     * with this activity and host.
     */
    public MultiCallback(s3_2 presenter, Activity activity, ActivityRef activityRef) {
        this.kind = 1;
        this.owner = presenter;
        this.context = activity;
        this.callbackArg = activityRef;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        Object callbackArg = this.callbackArg;
        Object context = this.context;
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                // Null or empty text skips the rename entirely and still returns Unit.
                String text = (String)object;
                if (!TextUtils.isEmpty(text)) {
                    String oldName = ((FolderEntry)context).getName();
                    s3_2 presenter = (s3_2)owner;
                    BookmarkEntry store = (BookmarkEntry)((BookmarkItem)presenter.c);
                    // The operation gets the store, the folder's current name and the new text; it
                    // runs on the presenter's h_3 scheduler, completion is observed on i_3, and
                    // TaskRunnable kind 0 then calls handleBookmarksChanged on the activity.
                    BookmarkOperation operation = new BookmarkOperation(store, oldName, text, 1);
                    io.reactivex.Completable completable = io.reactivex.Completable.fromAction(operation).subscribeOn((io.reactivex.Scheduler)presenter.h_3).observeOn((io.reactivex.Scheduler)presenter.i_3);
                    TaskRunnable onComplete = new TaskRunnable((ActivityRef)callbackArg, 0);
                    completable.subscribe(onComplete);
                }
                return unit;
            }
            case 1: {
                DownloadEntry entry = (DownloadEntry)object;
                ((s3_2)owner).f((Activity)context, (ActivityRef)callbackArg, entry);
                return unit;
            }
            case 2: {
                // The bitmap is stored on the view model whether or not the view below is updated;
                // the view's tag must be an Integer equal to the address string's hashCode for the
                // image to be set.
                Bitmap bitmap = (Bitmap)object;
                ((BookmarkViewModel)context).favicon = bitmap;
                BookmarkViewHolder holder = (BookmarkViewHolder)owner;
                // the view may have been rebound to another address meanwhile
                if (Intrinsics.areEqual(holder.faviconView.getTag(), ((String)callbackArg).hashCode())) {
                    holder.faviconView.setImageBitmap(bitmap);
                }
                return unit;
            }
            // Same as kind 2.
            case 3: {
                Bitmap bitmap = (Bitmap)object;
                ((BookmarkViewModel)context).favicon = bitmap;
                BookmarkViewHolder holder = (BookmarkViewHolder)owner;
                if (Intrinsics.areEqual(holder.faviconView.getTag(), ((String)callbackArg).hashCode())) {
                    holder.faviconView.setImageBitmap(bitmap);
                }
                return unit;
            }
            case 4: {
                String searchUrl = (String)object;
                // The search address is saved only when the app instance and its settings exist,
                // but the preference summary below is refreshed in every case.
                BrowserApp app = BrowserApp.instance;
                if (app != null) {
                    AppSettings settings = app.settings;
                    if (settings != null) {
                        KProperty<?> property = AppSettings.delegatedProperties[17];
                        settings.searchUrlPreference.setValue(settings, property, searchUrl);
                    }
                }
                String summary = ((NewSettingsFragment)owner).resolveText((SearchEngine)callbackArg);
                PreferenceHolder preferenceHolder = (PreferenceHolder)context;
                preferenceHolder.preference.setSummary(summary);
                return unit;
            }
            default: {
                List list = (List)object;
                // A stream merge needs a non-empty list, the tab still showing pageUrl, and
                // streamUrl already in the tab's seen set; if any check fails nothing changes.
                if (list != null && !list.isEmpty()) {
                    TabSession tabSession = (TabSession)owner;
                    String currentUrl = tabSession.holder.getUrl();
                    String pageUrl = (String)context;
                    if (Intrinsics.areEqual(pageUrl, currentUrl)) {
                        ContextHolder holder = tabSession.holder;
                        HashSet seenUrls = holder.seenUrls;
                        String streamUrl = (String)callbackArg;
                        if (seenUrls.contains(streamUrl)) {
                            list.size();
                            Objects.toString(holder.getCurrentInfo());
                            StreamListener listener;
                            // Several streams replace the current video info with a new one; a
                            // single stream is added to the existing info instead.
                            if (list.size() > 1) {
                                VideoInfo info = new VideoInfo();
                                info.reason = 0;
                                List<StreamInfo> streams = info.getStreams();
                                if (streams != null) {
                                    streams.clear();
                                }
                                info.setStatus(true);
                                info.setUrl(pageUrl);
                                // The name is guessed from streamUrl as an mp4 file; for example,
                                // clip.mp4 gives the title clip, while a name with no dot is used
                                // whole.
                                String fileName = UniqueNameGenerator.guessFileName(streamUrl, "video/mp4", false);
                                // The title is the file name without its extension.
                                String title = kotlin.text.StringsKt.substringBeforeLast(fileName, ".", fileName);
                                info.setTitle(title);
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    StreamInfo stream = (M3U8StreamInfo)iterator.next();
                                    stream.setInfo(info);
                                    stream.getUrl();
                                    List<StreamInfo> infoStreams = info.getStreams();
                                    if (infoStreams != null) {
                                        infoStreams.add(stream);
                                    }
                                    // Each new stream's address is recorded as seen, so a later
                                    // call with that address as streamUrl passes the seenUrls
                                    // check.
                                    holder.seenUrls.add(stream.getUrl());
                                }
                                // The new info replaces the holder's current info outright;
                                // streams of the earlier info are not carried over.
                                holder.currentInfo = info;
                                holder.streamsUpdated = true;
                                listener = holder.callback;
                                if (listener == null) {
                                    return unit;
                                }
                            } else {
                                // Relies on the holder already having a current video info with a
                                // stream list. Example: with known streams at a and b, an incoming
                                // stream at b is skipped by continue outer and one at c is
                                // appended. Unlike the branch above, seen addresses are not
                                // updated here.
                                Iterator iterator = list.iterator();
                                outer: while (iterator.hasNext()) {
                                    StreamInfo stream = (M3U8StreamInfo)iterator.next();
                                    stream.setInfo(holder.getCurrentInfo());
                                    VideoInfo currentInfo = holder.getCurrentInfo();
                                    List<StreamInfo> knownStreams = currentInfo.getStreams();
                                    for (StreamInfo known : knownStreams) {
                                        stream.getUrl();
                                        known.getUrl();
                                        if (known.getUrl().equals(stream.getUrl())) {
                                            continue outer;
                                        }
                                    }
                                    holder.getCurrentInfo().getStreams().add(stream);
                                }
                                // The flag is set even when every incoming stream was a duplicate.
                                holder.streamsUpdated = true;
                                listener = holder.callback;
                                if (listener == null) {
                                    return unit;
                                }
                            }
                            // The listener is told only when a callback is registered; without one
                            // the branch returns right after setting the flag.
                            listener.onStreamsChanged(true);
                        }
                    }
                }
                return unit;
            }
        }
    }

    /**
     * The first argument becomes context and the second becomes owner, the reverse of the
     * three-argument constructor's parameter order.
     */
    public MultiCallback(Object object, Object object2, Object object3, int kind) {
        this.kind = kind;
        this.context = object;
        this.owner = object2;
        this.callbackArg = object3;
    }
}

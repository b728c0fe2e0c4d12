/*
 * One class plays many unrelated callback roles, and each role casts the single value field to its
 * own type. The constructor decides that type: a DownloadManagerImpl for list updates, a Class for
 * the Rx predicate, a CancellableContinuation for task completion, a CountDownLatch for success,
 * failure or cancel, a ContentInfo.Builder, a StringBuilder for jsoup text, a
 * WebViewStartUpConfig, a View for the keyboard and focus, or a history or bookmark fragment.
 * Calling a method whose role does not match the stored value throws ClassCastException.
 */
package polaris.downloader.download;

import callbacks.DownloadsListener;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;
import androidx.webkit.WebViewStartUpConfig;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import compat.ContentInfoWrapper;
import contentinfo.ContentInfoBuilderSupport;
import app.view.ContentInfoHolder;
import kotlinx.coroutines.CancellableContinuation;
import events.DownloadEvent;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import helpers.ContentInfoHelper;
import resources.Strings;
import org.jsoup.select.NodeTraversor;
import app.bookmarks2.BookmarkFragment;
import app.bookmarks2.HistoryAdapter;
import app.bookmarks2.HistoryFragment;

public class MultiCallback
        implements DownloadsListener,
        Consumer,
        Runnable,
        WebViewStartUpConfigBoundaryInterface,
        OnCompleteListener,
        OnSuccessListener,
        OnFailureListener,
        OnCanceledListener,
        ContentInfoBuilderSupport,
        NodeVisitor,
        Predicate {
    /**
     * Shared untyped state; it must hold the kind each called method expects, as no method checks
     * it first.
     */
    public Object value;

    public MultiCallback() {
    }

    /**
     * Wraps the ClipData and source value in a platform ContentInfo builder used by setLinkUri,
     * setFlags, setExtras and build.
     */
    public MultiCallback(ClipData clipData, int i) {
        this.value = ContentInfoHelper.newBuilder(clipData, i);
    }

    public MultiCallback(Object cls) {
        this.value = cls;
    }

    /**
     * Code 12 stores DownloadEvent.class so test filters DownloadEvent objects; any other code
     * makes a latch of count 1, which one onSuccess, onFailure or onCanceled drops to zero.
     */
    public MultiCallback(int i) {
        switch (i) {
            case 12:
                this.value = DownloadEvent.class;
                break;
            default:
                this.value = new CountDownLatch(1);
                break;
        }
    }

    @Override
    public void onDownloadsUpdated(ArrayList _list) {
        DownloadManagerImpl mDownloadManager = (DownloadManagerImpl) this.value;
        // The manager sees the whole list before any task is rescheduled or has its status
        // written.
        mDownloadManager.onDownloadsUpdated(_list);
        // Makes onStop run at most once per update, just before the first reschedule, and not at
        // all if nothing is rescheduled.
        boolean stop = true;
        Iterator it = _list.iterator();
        while (it.hasNext()) {
            DownloadTask2 downloadTask = (DownloadTask2) it.next();
            int status = downloadTask.status;
            // States 1 and 2, and state 4 with code 12 or 13, are rescheduled while the manager is active
            boolean retry = status == 2 || status == 1
                    || (status == 4 && (downloadTask.reason == 12 || downloadTask.reason == 13));
            if (retry && mDownloadManager.active) {
                if (stop) {
                    mDownloadManager.onStop();
                    stop = false;
                }
                mDownloadManager.scheduleTask(new boolean[0], downloadTask.id);
                continue;
            }
            // Tasks not rescheduled get status 194 written; for example, status 2 with the manager
            // inactive is written as 194, and so is status 4 with reason 5 even while active.
            if (status == 1 || status == 2 || status == 4) {
                mDownloadManager.database.updateStatus(194, downloadTask.id);
            }
        }
    }

    /**
     * As a Runnable with a HistoryFragment in value, this only switches that fragment to its empty
     * state.
     */
    @Override
    public void run() {
        ((HistoryFragment) this.value).showEmptyState();
    }

    @Override
    public boolean test(Object _object) {
        // True only for instances of the stored class or its subclasses; null gives false.
        return ((Class) this.value).isInstance(_object);
    }

    @Override
    public void onComplete(Task task) {
        // An exception takes precedence over cancellation; a failure is wrapped with createFailure
        // so resumeWith sees a failed Result, while a success value is passed as is.
        Exception exception = task.getException();
        CancellableContinuation continuation = (CancellableContinuation) this.value;
        if (exception != null) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            // Cancels the continuation with no cause.
            continuation.cancel(null);
        } else {
            Object result = task.getResult();
            continuation.resumeWith(result);
        }
    }

    /**
     * Success, failure and cancel all count down the same latch, so a waiter is released on any
     * outcome and cannot tell which one occurred.
     */
    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void setLinkUri(Uri _uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.value, _uri);
    }

    @Override
    public void setFlags(int _flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.value, _flags);
    }

    @Override
    public void setExtras(Bundle _extra) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.value, _extra);
    }

    @Override
    public ContentInfoHolder build() {
        // Valid only when value came from the ClipData constructor; the built ContentInfo is
        // wrapped for the compat holder.
        return new ContentInfoHolder(new ContentInfoWrapper(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void traverse(Node _node) {
        // Walks the tree depth-first, calling head on entering and tail on leaving each node, with
        // this object as the visitor.
        NodeTraversor.traverse(this, _node);
    }

    @Override
    public void head(Node node, int depth) {
        org.jsoup.nodes.Node node0 = node;
        if (node0 instanceof org.jsoup.nodes.TextNode) {
            StringBuilder text = (StringBuilder) this.value;
            // Collapses whitespace runs while appending, and drops leading whitespace when the
            // buffer already ends in a space, so no double spaces form.
            org.jsoup.internal.StringUtil.appendNormalisedWhitespace(text, ((org.jsoup.nodes.TextNode) node0).getWholeText(), text.length() > 0 && text.charAt(text.length() - 1) == ' ');
        } else if (node0 instanceof org.jsoup.nodes.Element) {
            org.jsoup.nodes.Element el = (org.jsoup.nodes.Element) node0;
            StringBuilder accum = (StringBuilder) this.value;
            // Block elements and br begin with one space, never at the start of the buffer and
            // never after an existing space.
            if (accum.length() > 0 && (el.isBlock() || el.nameIs("br")) && !(accum.length() > 0 && accum.charAt(accum.length() - 1) == ' ')) {
                ((StringBuilder) accum).append(' ');
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
        org.jsoup.nodes.Node node0 = node;
        if (node0 instanceof org.jsoup.nodes.Element) {
            org.jsoup.nodes.Element el = (org.jsoup.nodes.Element) node0;
            org.jsoup.nodes.Node next = node.nextSibling();
            // A non-inline element followed by text or an inline element is closed with a space:
            // for <p>a</p>b, head adds nothing, text gives "a", tail adds " ", text gives "a b".
            if (!el.tag().isInline() && ((next instanceof org.jsoup.nodes.TextNode) || ((next instanceof org.jsoup.nodes.Element) && ((org.jsoup.nodes.Element) next).tag().isInline()))) {
                StringBuilder accum = (StringBuilder) this.value;
                if (!(accum.length() > 0 && accum.charAt(accum.length() - 1) == ' ')) {
                    ((StringBuilder) accum).append(' ');
                }
            }
        }
    }

    @Override
    public Executor getBackgroundExecutor() {
        // Both config methods delegate to the wrapped androidx object, bridging it to the boundary
        // interface.
        return ((WebViewStartUpConfig) this.value).getBackgroundExecutor();
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return ((WebViewStartUpConfig) this.value).shouldRunUiThreadStartUpTasks();
    }

    public void hideKeyboard() {
        // A null view is ignored; otherwise the soft keyboard for the view's window token is
        // hidden with no flags.
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void focusView() {
        View view = (View) this.value;
        if (view == null) {
            return;
        }
        View focusView = null;
        // An editable view takes focus itself; otherwise the focused view in its hierarchy is
        // used, and failing that the root content view.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focusView = view;
        } else {
            focusView = view.getRootView().findFocus();
        }
        if (focusView == null) {
            focusView = view.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted unless the chosen view's window currently has focus.
        if (focusView == null || !focusView.hasWindowFocus()) {
            return;
        }
        focusView.post(new com.google.android.material.bottomappbar.a_2(focusView, 2));
    }

    @Override 
    public void accept(Object obj) {
        // Receives the new list from an Rx stream; an empty list hides the list and shows the
        // empty view with the no-history text, 8 and 0 being View.GONE and View.VISIBLE.
        List<?> list = (List<?>) obj;
        boolean empty = list.isEmpty();
        BookmarkFragment this0 = (BookmarkFragment) this.value;
        if (empty) {
            this0.recyclerView.setVisibility(8);
            this0.emptyText.setText(Strings.no_history);
            this0.emptyView.setVisibility(0);
        } else {
            this0.recyclerView.setVisibility(0);
            this0.emptyView.setVisibility(8);
        }
        HistoryAdapter historyAdapter = this0.adapter;
        // The old items are kept so DiffUtil can compare them with the new list and dispatch only
        // the changes.
        List<?> list2 = historyAdapter.items;
        historyAdapter.items = list;
        DiffUtil.calculateDiff(new DownloadDiffCallback(historyAdapter, list2, 3)).dispatchUpdatesTo(historyAdapter);
        ((BookmarkFragment) historyAdapter.host).adapter.notifyDataSetChanged();
    }
}

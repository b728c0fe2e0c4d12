/*
 * Drives the browser's search field. Key and editor-action callbacks submit the typed text as a
 * query, focus changes switch the field between showing the tab's URL and editing, and each edit
 * strips styling spans. Submitting hides the soft keyboard, passes the text to
 * BrowserActivity.loadQuery and then calls onSearchSubmitted on the current tab. The activity's
 * searchView, inputMethodManager and tabs manager are read on every call, so they must be set up
 * before the field fires events.
 */
package app.browser.tasks;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import analytics.Analytics;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.view.SearchView;

import app.dispatch.ContextHolder;
import app.dispatch.SearchEditorListener;

import kotlin.jvm.internal.Intrinsics;

public final class SearchInputListener implements View.OnKeyListener, TextView.OnEditorActionListener,
        View.OnFocusChangeListener, SearchEditorListener, TextWatcher {
    public final BrowserActivity activity;

    public SearchInputListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Every CharacterStyle span and then every ParagraphStyle span is removed, so pasted rich
        // text stays plain. Removing spans leaves the text length unchanged for the second query.
        Object[] spans = e.getSpans(0, e.length(), CharacterStyle.class);
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
        for (Object span : spans) {
            e.removeSpan(span);
        }
        Object[] paragraphSpans = e.getSpans(0, e.length(), ParagraphStyle.class);
        Intrinsics.checkNotNullExpressionValue(paragraphSpans, "getSpans(...)");
        for (Object span : paragraphSpans) {
            e.removeSpan(span);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(textView, "arg0");
        // IME actions 2 to 6 (GO, SEARCH, SEND, NEXT, DONE) all submit, and so does an Enter key
        // event. Anything else returns false so the view handles it, for example IME_ACTION_NONE
        // (1) with a null event.
        if (actionId != 2 && actionId != 6 && actionId != 5 && actionId != 4 && actionId != 3
                && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        BrowserActivity activity = this.activity;
        SearchView searchView = activity.searchView;
        // With no search view nothing is loaded, but the current tab is still notified below.
        if (searchView != null) {
            InputMethodManager inputMethodManager = activity.inputMethodManager;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                activity.loadQuery(searchView.getText().toString());
            } else {
                // A null inputMethodManager is reported as an uninitialized Kotlin lateinit
                // property and throws before loadQuery runs.
                Intrinsics.throwUninitializedPropertyAccessException("inputMethodManager");
                throw null;
            }
        }
        ContextHolder contextHolder = activity.getTabsManager().currentTab;
        // Returns true even without a current tab, so the action counts as handled either way.
        if (contextHolder == null) {
            return true;
        }
        contextHolder.onSearchSubmitted();
        return true;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(v, "v");
        BrowserActivity activity = this.activity;
        ContextHolder currentTab = activity.getTabsManager().currentTab;
        boolean loading = true;
        // On losing focus, loading is true unless progress has reached 100; a null WebView counts
        // as 100. For example, progress 60 keeps loading true. The field then shows the tab's URL
        // again.
        if (!hasFocus && currentTab != null) {
            WebView webView = currentTab.webView;
            int progress = webView != null ? webView.getProgress() : 100;
            if (progress >= 100) {
                loading = false;
            }
            activity.setLoading(loading);
            String url = currentTab.getUrl();
            activity.updateUrl(url, false);
        } else if (hasFocus && currentTab != null) {
            ((SearchView) v).selectAll();
            Drawable drawable = activity.focusedSearchIcon;
            activity.currentSearchIcon = drawable;
            TextView textView = activity.searchView;
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            }
        }
        // These two steps also run when there is no current tab: gaining focus logs the click, and
        // losing it hides the keyboard.
        if (hasFocus) {
            Analytics.logEvent(null, "home_search_bar_click");
        }
        if (!hasFocus) {
            View view = activity.searchView;
            if (view != null) {
                InputMethodManager inputMethodManager = activity.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputMethodManager");
                    throw null;
                }
            }
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        // Only Enter submits. Other keys return false so the view handles them
        // normally.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Only ACTION_DOWN submits. The matching ACTION_UP returns true, so the release is
        // consumed as well and the query is not loaded twice.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        BrowserActivity activity = this.activity;
        SearchView searchView = activity.searchView;
        if (searchView != null) {
            InputMethodManager inputMethodManager = activity.inputMethodManager;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                activity.loadQuery(searchView.getText().toString());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("inputMethodManager");
                throw null;
            }
        }
        ContextHolder currentTab = activity.getTabsManager().currentTab;
        if (currentTab != null) {
            currentTab.onSearchSubmitted();
        }
        return true;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

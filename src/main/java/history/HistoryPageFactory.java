/*
 * Builds an HTML page from the list that ResultTask kind 3 reads from the store, writes it to
 * history.html in the app's files directory, and emits its file URL. Entries appear in the order
 * the list gives them.
 */
package history;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.stream.ResultTask;
import io.reactivex.Single;
import polaris.downloader.support.StringRes;

/** Builds the history page (history.html in the app files directory, newest visits first) and gives its file URL. */
public final class HistoryPageFactory {
    public final Application application;
    public final UrlStore store;

    public HistoryPageFactory(Application application, UrlStore store) {
        this.application = application;
        this.store = store;
    }

    public Single<String> buildPage() {
        // fromCallable defers the query and the file write until subscription, and each subscriber
        // rebuilds the page.
        return Single.fromCallable(new ResultTask(store, 3)).map(list -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                    .append(TextUtils.htmlEncode(application.getString(StringRes.action_history))).append("</title></head><body>");
            for (Object item : (List) list) {
                HistoryEntry entry = (HistoryEntry) item;
                String url = entry.url == null ? "" : entry.url;
                // The URL and title are HTML-escaped so text such as <b> shows as typed; a null
                // url becomes empty, and an empty title shows the url instead.
                html.append("<p><a href=\"").append(TextUtils.htmlEncode(url)).append("\">")
                        .append(TextUtils.htmlEncode(TextUtils.isEmpty(entry.title) ? url : entry.title)).append("</a></p>");
            }
            File page = new File(application.getFilesDir(), "history.html");
            // The file is overwritten on each build and closed by try-with-resources; a write
            // failure becomes an error of the Single.
            try (FileOutputStream out = new FileOutputStream(page)) {
                // Written as UTF-8 to match the charset declared in the page head.
                out.write(html.append("</body></html>").toString().getBytes("UTF-8"));
            }
            return "file://" + page.getAbsolutePath();
        });
    }
}

/*
 * An Rx Action that carries one history write: run records a visit of url with title through the
 * dao only when kind is 5, and does nothing for any other kind.
 */
package jobs;

import history.HistoryDao;
import io.reactivex.functions.Action;

/** A history write; kind 5 records a visit of url with title. */
public final class HistoryTask implements Action {
    public final HistoryDao dao;
    public final String url;
    public final String title;
    public final int kind;

    public HistoryTask(HistoryDao dao, String url, String title, int kind) {
        this.dao = dao;
        this.url = url;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            dao.visitHistoryEntry(url, title);
        }
    }
}

package entries;

import app.widget.Dismissable;
import history.UrlStore;
import io.reactivex.Scheduler;

/** The quick-access state's store entry: the url store and the disk scheduler it works on; nothing to dismiss. */
public final class AppStateEntry implements Dismissable {
    public UrlStore urlStore;
    public Scheduler scheduler;

    @Override
    public void dismiss() {
    }

    @Override
    public boolean isShowing() {
        return false;
    }
}

package callbacks;

import java.util.Vector;

import app.dispatch.TaskHub;
import app.home.HomeMenuClickListener;
import app.model.BookmarkUpdate;
import app.stream.ResultTask;
import history.HistoryDao;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import polaris.downloader.home.view.HomeView;

/**
 * Kind 20: loads the home page's most-visited list into the hub's speed-dial update and shows it;
 * target is the HomeView (as the home page shows) or the menu listener of a deleted row.
 */
public final class Callback implements Action {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeView homeView = target instanceof HomeView ? (HomeView) target : ((HomeMenuClickListener) target).homeView;
        Single.fromCallable(new ResultTask((HistoryDao) homeView.homeDataSource, 3))
                .subscribeOn(homeView.historyRepo)
                .observeOn(homeView.downloadRepo)
                .subscribe(list -> {
                    BookmarkUpdate update = (BookmarkUpdate) TaskHub.getInstance().queue;
                    update.mostVisits = new Vector((java.util.List) list);
                    homeView.setMostVisitList(update.mostVisits);
                });
    }
}

package callbacks;

import java.util.Vector;

import app.home.HomeMenuClickListener;
import app.stream.ResultTask;
import history.HistoryDao;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import polaris.downloader.home.view.HomeView;

/** Kind 20: after a most-visited row is deleted, reloads the home page's most-visited list. */
public final class Callback implements Action {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeView homeView = ((HomeMenuClickListener) target).homeView;
        Single.fromCallable(new ResultTask((HistoryDao) homeView.homeDataSource, 3))
                .subscribeOn(homeView.historyRepo)
                .observeOn(homeView.downloadRepo)
                .subscribe(list -> homeView.setMostVisitList(new Vector((java.util.List) list)));
    }
}

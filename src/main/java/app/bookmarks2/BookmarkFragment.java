/*
 * Shows stored history entries as speed-dial rows. onCreate pulls a UrlStore, a BookmarkSaver and
 * two RxJava schedulers from the app graph, and onViewCreated wires the RecyclerView to a
 * HistoryAdapter and loads the entries off the main thread. The fields are public because
 * HistoryAdapter reads bookmarkSaver and both schedulers while binding rows, so onCreate must run
 * before any row is bound. The load subscription is kept so onDestroyView can cancel it.
 */
package app.bookmarks2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import polaris.downloader.BrowserApp;
import polaris.downloader.download.MultiCallback;
import polaris.downloader.view.RecycleLinearLayoutManager;

import app.network.cache.AppGraph;
import app.stream.ResultTask;

import helper.ActivityHelper;

import history.HistoryDao;
import history.UrlStore;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import storage.BookmarkSaver;

import res.R;

public class BookmarkFragment extends Fragment {
    public HistoryAdapter adapter;
    public BookmarkSaver bookmarkSaver;
    public io.reactivex.Scheduler ioScheduler;
    public RecyclerView recyclerView;
    public io.reactivex.Scheduler mainScheduler;
    public UrlStore bookmarkStore;
    public View emptyView;
    public TextView emptyText;
    public View rootView = null;
    private Disposable loadDisposable;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGraph component = BrowserApp.component;
        AppGraph graph = ActivityHelper.init();
        // The object from this provider is later cast to HistoryDao for the load, so it must
        // implement both types.
        bookmarkStore = (UrlStore)graph.settingsProvider.get();
        bookmarkSaver = (BookmarkSaver)graph.databaseProvider.get();
        // ioScheduler runs the load and the per-row save calls, and mainScheduler is where their
        // results are delivered, which is where the callbacks touch views.
        this.ioScheduler = (io.reactivex.Scheduler)graph.diskSchedulerProvider.get();
        this.mainScheduler = (io.reactivex.Scheduler)graph.foregroundSchedulerProvider.get();
    }
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_bookmark, viewGroup, false);
    }
    
    @Override
    public final void onViewCreated(final View rootView, final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;
        this.recyclerView = (RecyclerView)rootView.findViewById(R.id.list_view);
        this.emptyText = (TextView)this.rootView.findViewById(R.id.empty_text);
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        // The BookmarkFragment constructor fixes the adapter to mode 0, so every row is a
        // DialViewHolder.
        this.adapter = new HistoryAdapter(this);
        this.recyclerView.setAdapter((RecyclerView.Adapter)adapter);
        this.getContext();
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)new RecycleLinearLayoutManager());
        // The callable runs on ioScheduler and MultiCallback receives its result on mainScheduler;
        // the Disposable is kept so a pending load can be cancelled.
        this.loadDisposable = Single.fromCallable(new ResultTask((HistoryDao)this.bookmarkStore, 3))
            .subscribeOn(this.ioScheduler)
            .observeOn(this.mainScheduler)
            .subscribe(new MultiCallback(this));
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops a late result from reaching views that are
        // gone; the null check covers a load that never started, and clearing the field makes a
        // second call a no-op.
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
            this.loadDisposable = null;
        }
        super.onDestroyView();
    }
}

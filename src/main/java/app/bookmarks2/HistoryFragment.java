/*
 * Lists browsing history in a RecyclerView, loads the entries off the main thread, hands them to
 * PolyAdapter and can switch to an empty-state message. Setup follows the same steps as
 * BookmarkFragment, but the adapter runs in its history mode. Its rows use HistoryViewHolder and
 * their menus use ItemMenuClickListener, and both read this fragment's public adapter,
 * bookmarkStore and scheduler fields. onResume keeps the activity's delete_all control in line
 * with whether the empty view is showing.
 */
package app.bookmarks2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.PolyAdapter;
import app.network.cache.AppGraph;
import app.stream.ResultTask;

import helper.ActivityHelper;

import history.HistoryDao;
import history.UrlStore;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import androidx.fragment.app.Fragment;

import storage.BookmarkSaver;

import polaris.downloader.BrowserApp;
import polaris.downloader.view.RecycleLinearLayoutManager;

import res.R;

public class HistoryFragment extends Fragment {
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
    
    public final void showEmptyState() {
        // 8 is View.GONE and 0 is View.VISIBLE: the list is hidden and the no-history message
        // takes its place.
        this.recyclerView.setVisibility(8);
        this.emptyText.setText(R.string.no_history);
        this.emptyView.setVisibility(0);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGraph component = BrowserApp.component;
        AppGraph graph = ActivityHelper.init();
        bookmarkStore = (UrlStore)graph.settingsProvider.get();
        bookmarkSaver = (BookmarkSaver)graph.databaseProvider.get();
        graph.settingsProvider.get();
        this.ioScheduler = (io.reactivex.Scheduler)graph.diskSchedulerProvider.get();
        this.mainScheduler = (io.reactivex.Scheduler)graph.foregroundSchedulerProvider.get();
        this.getActivity();
    }
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View inflatedView = layoutInflater.inflate(R.layout.fragment_bookmark, viewGroup, false);
        final LinearLayout linearLayout = (LinearLayout)inflatedView.findViewById(R.id.native_container);
        return inflatedView;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        final Activity activity = this.getActivity();
        // A null emptyView means the views are not bound yet, which is treated like a non-empty
        // list; visibility 0 (View.VISIBLE) means the empty state is showing.
        if (this.emptyView == null || this.emptyView.getVisibility() != 0) {
            // getActivity returns null once the fragment is detached, and the findViewById calls
            // below need the activity.
            if (activity == null) {
                return;
            }
            // While the list may have entries, the delete-all control is enabled at full opacity.
            activity.findViewById(R.id.delete_all).setEnabled(true);
            activity.findViewById(R.id.delete_all).setAlpha(1.0f);
        }
        else {
            if (activity == null) {
                return;
            }
            // When the empty state shows, the control is disabled and dimmed to 0.7 alpha.
            activity.findViewById(R.id.delete_all).setEnabled(false);
            activity.findViewById(R.id.delete_all).setAlpha(0.7f);
        }
    }
    
    @Override
    public final void onViewCreated(final View rootView, final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;
        this.recyclerView = (RecyclerView)rootView.findViewById(R.id.list_view);
        this.emptyText = (TextView)this.rootView.findViewById(R.id.empty_text);
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        // The HistoryFragment constructor selects mode 1, so rows are HistoryViewHolder instances
        // bound against this fragment's saver and schedulers.
        this.adapter = new HistoryAdapter(this);
        this.recyclerView.setAdapter((RecyclerView.Adapter)adapter);
        this.getContext();
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)new RecycleLinearLayoutManager());
        // This is the same load as in BookmarkFragment, but PolyAdapter receives the entries on
        // mainScheduler; the Disposable is kept for onDestroyView.
        this.loadDisposable = Single.fromCallable(new ResultTask((HistoryDao)this.bookmarkStore, 3))
            .subscribeOn(this.ioScheduler)
            .observeOn(this.mainScheduler)
            .subscribe(new PolyAdapter(this, 11));
    }

    @Override
    public void onDestroyView() {
        // Cancels a load that has not delivered yet before the views it would update are
        // destroyed; nulling the field keeps repeated calls harmless.
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
            this.loadDisposable = null;
        }
        super.onDestroyView();
    }
}

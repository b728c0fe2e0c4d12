/*
 * Backs three different lists with one RecyclerView adapter whose mode is fixed by the constructor
 * used: 0 for BookmarkFragment speed-dial rows, 1 for HistoryFragment rows and 2 for HomeView
 * rows. onCreateViewHolder builds the holder for that mode. onBindViewHolder casts the host back
 * to its class to reach the saver and schedulers for each row's asynchronous save call. Hosts fill
 * the public items list, and click handlers read rows back from it by position.
 */
package app.bookmarks2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.TaskHub;
import app.home.HomeItemViewHolder;

import polaris.downloader.home.view.HomeView;

import app.model.BookmarkUpdate;

import callbacks.HolderCallback;

import actions.ActionConsumer;

import history.HistoryEntry;

import io.reactivex.internal.functions.Functions;
import res.R;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Set once per instance by the constructor rather than per position, so every row of one
     * adapter uses the same layout and holder class.
     */
    public final int viewType;
    /**
     * Typed as Object because it can be any of three host classes; each branch casts it to the
     * class that matches viewType.
     */
    public final Object host;
    /**
     * Holds HistoryEntry entries and starts empty, so the item count is 0 until a host fills it.
     */
    public List items = new ArrayList();

    @Override
    public final int getItemCount() {
        // All three modes count rows the same way, so the result is always items.size().
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return this.items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryEntry item;
        switch (viewType) {
            case 0:
                // In mode 0 onCreateViewHolder returned a DialViewHolder, so this cast matches.
                DialViewHolder dialHolder = (DialViewHolder)holder;
                item = (HistoryEntry)this.items.get(position);
                dialHolder.titleView.setText(item.title);

                // The subtitle shows the URL
                String url = item.url;
                dialHolder.subtitleView.setText(url);

                // Load asynchronously and hand the result to the holder
                BookmarkFragment fragment = (BookmarkFragment)host;
                // The host's saver and schedulers are read here, so the host's onCreate must
                // already have run by the time rows are bound.
                fragment.bookmarkSaver.save(url, item.title)
                .subscribeOn(fragment.ioScheduler)
                .observeOn(fragment.mainScheduler)
                .subscribe(new HolderCallback(dialHolder, 13), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);

                // The done icon is set for URLs already in the queue; other rows get the layout's icon back.
                if (((BookmarkUpdate)TaskHub.getInstance().queue).contains(url)) {
                    dialHolder.actionIcon.setImageResource(R.drawable.ic_done_black_24dp);
                } else {
                    // The drawable comes from the tag set in onCreateViewHolder. Restoring it
                    // matters because a recycled holder may still show the done icon from the row
                    // it held before.
                    dialHolder.actionIcon.setImageDrawable((Drawable)dialHolder.actionIcon.getTag(R.id.action_icon));
                }

                // A new listener per bind captures this entry, its position and the holder, so a
                // click acts on the row as it was last bound.
                SpeedDialClickListener listener = new SpeedDialClickListener(item, position, dialHolder);
                dialHolder.moreButton.setOnClickListener(listener);
                break;

            case 1:
                HistoryViewHolder historyHolder = (HistoryViewHolder)holder;
                item = (HistoryEntry)this.items.get(position);
                historyHolder.titleView.setText(item.title);

                // The subtitle shows the URL
                String url2 = item.url;
                historyHolder.subtitleView.setText(url2);

                // Load asynchronously and hand the result to the holder
                HistoryFragment fragment2 = (HistoryFragment)this.host;
                // Mode 1 differs from mode 0 only in reading the saver and schedulers from the
                // HistoryFragment host and passing 14 to HolderCallback.
                fragment2.bookmarkSaver.save(url2, item.title)
                .subscribeOn(fragment2.ioScheduler)
                .observeOn(fragment2.mainScheduler)
                .subscribe(new HolderCallback(historyHolder, 14), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                break;

            default:
                HomeItemViewHolder homeHolder = (HomeItemViewHolder)holder;
                item = (HistoryEntry)this.items.get(position);
                homeHolder.title.setText(item.title);

                // The subtitle shows the URL
                String url3 = item.url;
                homeHolder.subtitle.setText(url3);

                // Load asynchronously and hand the result to the holder
                HomeView fragment3 = (HomeView)this.host;
                // HomeView supplies the save source and both schedulers through its tabManager,
                // historyRepo and downloadRepo fields, and ActionConsumer receives the result.
                fragment3.tabManager.save(url3, item.title)
                .subscribeOn(fragment3.historyRepo)
                .observeOn(fragment3.downloadRepo)
                .subscribe(new ActionConsumer(homeHolder, 13), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view;
        // Switches on the viewType field, not on the parameter of the same name, which
        // RecyclerView fills from getItemViewType and which is not consulted.
        switch (this.viewType) {
            case 0:
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_dial_from_history, container, false);
                DialViewHolder dialHolder = new DialViewHolder(view);
                dialHolder.titleView = view.findViewById(R.id.title);
                dialHolder.subtitleView = view.findViewById(R.id.subtitle);
                dialHolder.logoView = view.findViewById(R.id.logo);
                dialHolder.moreButton = view.findViewById(R.id.more);
                dialHolder.actionIcon = view.findViewById(R.id.action_icon);
                // Stores the layout's own icon in a tag keyed by the view id, so onBindViewHolder
                // can put it back on rows that are not in the queue.
                dialHolder.actionIcon.setTag(R.id.action_icon, dialHolder.actionIcon.getDrawable());
                return dialHolder;

            case 1:
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.bookmark_history_item, container, false);
                // HistoryViewHolder finds its views and registers its click listeners in its own
                // constructor, unlike the dial holder built above.
                return new HistoryViewHolder((HistoryFragment)this.host, view);

            default:
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.bookmark_history_item, container, false);
                // Mode 2 uses the same row layout as mode 1, with a holder bound to the HomeView
                // host.
                return new HomeItemViewHolder((HomeView)this.host, view);
        }
    }

    // Constructor for BookmarkFragment
    public HistoryAdapter(BookmarkFragment fragment) {
        super();
        // Each constructor pins one mode and host pair, which keeps the host casts in the create
        // and bind methods consistent.
        this.viewType = 0;
        this.host = fragment;
    }

    // Constructor for HistoryFragment
    public HistoryAdapter(HistoryFragment fragment) {
        super();
        this.viewType = 1;
        this.host = fragment;
    }

    // Constructor for HomeView
    public HistoryAdapter(HomeView fragment) {
        super();
        this.viewType = 2;
        this.host = fragment;
    }
}

/*
 * Adapter that builds one plain TextView row per ActionHolder, showing the action's actionId and
 * passing the holder to listener on tap.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.download.video.ActionHolder;
import kotlin.jvm.functions.Function1;

/** Rows of a list dialog: each shows its action's title and hands the action to listener on tap. */
public final class ActionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ActionHolder> items;
    public Function1 listener;

    public ActionListAdapter(List<ActionHolder> items, Function1 listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is given in pixels, not density-independent units, so rows look smaller on
        // denser screens.
        view.setPadding(48, 36, 48, 36);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionHolder item = items.get(position);
        ((TextView) holder.itemView).setText(item.actionId);
        // The listener field is read at tap time, so assigning a new listener also affects rows
        // that are already bound.
        holder.itemView.setOnClickListener(v -> listener.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

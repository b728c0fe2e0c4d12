package selection;

/** The URL list shown over the browser; its holder points at the tab it belongs to. */
public class UrlSelectionHandler {
    public ResultHolder holder;

    public void remove(int index) {
        holder.items.remove(index);
        if (holder.position > holder.items.size()) {
            holder.position = holder.items.size();
        }
    }

    /** Opens url in the list's tab. */
    public void select(String url) {
        if (holder != null && holder.contextHolder != null) {
            holder.contextHolder.loadUrl(url);
        }
    }
}

package selection;

import app.dispatch.ContextHolder;

/** The state behind a UrlSelectionHandler: the tab its results belong to. */
public class ResultHolder {
    public ContextHolder contextHolder;

    /** The tabs of the list and the index of the current one. */
    public java.util.List<ContextHolder> items = new java.util.ArrayList<>();
    public int position;

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return items.size();
    }
}

package selection;

import app.dispatch.ContextHolder;

/** The state behind a UrlSelectionHandler: the tab its results belong to. */
public class ResultHolder {
    public ContextHolder contextHolder;
}

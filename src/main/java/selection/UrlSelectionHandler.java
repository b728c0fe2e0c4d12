package selection;

/** The URL list shown over the browser; its holder points at the tab it belongs to. */
public class UrlSelectionHandler {
    public ResultHolder holder;
}

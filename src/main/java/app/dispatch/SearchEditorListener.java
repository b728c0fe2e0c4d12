package app.dispatch;

/** A listener the search box's editor events are given to. */
public interface SearchEditorListener {
}

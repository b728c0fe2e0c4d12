package app.homegrid;

/** The adapter type DragGridView works with; SpeedDialAdapter is the one implementation. */
public interface GridAdapter {
}

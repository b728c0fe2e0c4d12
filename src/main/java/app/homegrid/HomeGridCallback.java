package app.homegrid;

/** Receives DragGridView's drag changes; HomeGridController is the one implementation. */
public interface HomeGridCallback {
}

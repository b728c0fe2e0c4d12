package loader;

/** Tracks the grid position of the entry being dragged. */
public class ItemLoader {
    public int position;
}

package oh;

/** A screen whose content can be reloaded (marker). */
public interface Refreshable {
}

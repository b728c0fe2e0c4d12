package listener;

/** The type HomeViewBase.setDataLoadedListener takes; nothing calls it. */
public interface DataLoadedListener {
}

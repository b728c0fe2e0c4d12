package badge;

import java.lang.ref.WeakReference;

/** Holds a badge weakly while its drag-release animation runs (AnimatorDispatchListener 7 resets it). */
public class DragItemRef {
    public final WeakReference<DragItemView> viewRef;

    public DragItemRef(DragItemView view) {
        this.viewRef = new WeakReference<>(view);
    }
}

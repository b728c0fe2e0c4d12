/* Stand-in for material-dialogs (not served): only the members the helpers read. */
package h3;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** A dialog: its window context and its layout. */
public class b_2 {
    public Context m;
    public Layout h;

    public static class Layout {
        public Content getContentLayout() {
            return new Content();
        }
    }

    public static class Content {
        public RecyclerView getRecyclerView() {
            return null;
        }
    }
}

/*
 * LinearLayoutManager subclass that adds constructors needing no Context; the first two pass null
 * as the Context, the third forwards XML attributes unchanged.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RecycleLinearLayoutManager extends LinearLayoutManager {
    public RecycleLinearLayoutManager() {
        super(null);

    }

    public RecycleLinearLayoutManager(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }

    public RecycleLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}

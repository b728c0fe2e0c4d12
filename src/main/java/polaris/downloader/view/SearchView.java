package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The address and search box; its drop-down offers suggestions. */
public class SearchView extends AppCompatAutoCompleteTextView {
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

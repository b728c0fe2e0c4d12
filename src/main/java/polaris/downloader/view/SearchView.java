package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The address and search box. */
public class SearchView extends AppCompatEditText {
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

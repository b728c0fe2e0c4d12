/*
 * An AppCompatImageView subclass that adds no behavior; both constructors pass context, attributes
 * and default style straight to the parent for XML inflation.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view the app's image rows extend. */
public class AsyncImageView extends AppCompatImageView {
    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

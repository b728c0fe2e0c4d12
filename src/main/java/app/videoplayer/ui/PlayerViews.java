/*
 * Holds an image view and a text view as public mutable fields.
 */
package app.videoplayer.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class PlayerViews {
    public ImageView imageView;
    public TextView textView;
}

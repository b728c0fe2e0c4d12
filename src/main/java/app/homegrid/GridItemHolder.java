/*
 * Holds the views of one speed-dial grid cell, looked up once and kept as the cell view's tag for
 * reuse.
 */
package app.homegrid;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GridItemHolder {
    public ImageView adLabel;
    public TextView title;
    public ImageView deleteButton;
    public ImageView textIcon;
    public ImageView icon;
    public RelativeLayout switchIcon;
}

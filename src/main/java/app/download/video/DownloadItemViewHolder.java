/*
 * Caches one stream row's views; StreamListAdapter keeps it as the row's tag.
 */
package app.download.video;

import android.widget.ImageView;
import android.widget.TextView;

public final class DownloadItemViewHolder {
  public TextView detail;
  public TextView title;
  public ImageView radioIcon;
  public ImageView existIcon;
}

/*
 * Holds a single title TextView reference and has no behavior of its own.
 */
package app.download.video;

import android.widget.TextView;

public final class TitleHolder {
	public TextView titleView;
}

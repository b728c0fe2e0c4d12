/*
 * A top bar for the player with a back icon, a title, a clock and two arrow icons for open and
 * share, each in its own container. A click on open or its container shows the open arrow and
 * hides the share arrow, and share does the reverse, so after such a click at most one arrow is
 * visible. The back icon changes nothing here, and both arrows start hidden.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.DrawableIds;
import res.ViewIds;
import res.LayoutIds;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.videoplayer.ui.MediaStatusInterface;

public class MediaStatusBar extends LinearLayout implements View.OnClickListener {

    public TextView timeText;
    public ImageView backIcon;
    public MediaArrowIcon shareIcon;
    public MediaArrowIcon openIcon;
    public TextView titleText;
    public View openContainer;
    public View shareContainer;


    public MediaStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, LayoutIds.mp_status_bar, this);
        backIcon = (ImageView) findViewById(ViewIds.mp_status_back);
        titleText = (TextView) findViewById(ViewIds.mp_status_title);
        openIcon = (MediaArrowIcon) findViewById(ViewIds.mp_status_open);
        timeText = (TextView) findViewById(ViewIds.mp_status_time);
        ImageView batteryIcon = (ImageView) findViewById(ViewIds.mp_status_battery);
        shareIcon = (MediaArrowIcon) findViewById(ViewIds.mp_status_share);
        openContainer = findViewById(ViewIds.mp_status_open_container);
        shareContainer = findViewById(ViewIds.mp_status_share_container);
        openIcon.setIcon(DrawableIds.ic_list_white_24dp);
        shareIcon.setIcon(DrawableIds.ic_share_white_24dp);
        backIcon.setOnClickListener(this);
        openIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        openContainer.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        openIcon.setClicked(false);
        shareIcon.setClicked(false);
    }

    public MediaStatusBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * "hh" is the 12-hour clock in the default time zone, so 13:05 shows as "01:05".
     */
    public void setCurrTime(long currTime) {
        timeText.setText(new SimpleDateFormat("hh:mm").format(new Date(currTime)));
    }

    public void setMediaTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public final void onClick(View v) {
        // A back click skips the whole block and leaves both arrows unchanged.
        if (v.getId() != ViewIds.mp_status_back) {
            MediaArrowIcon mediaArrowIcon;
            if (v.getId() == ViewIds.mp_status_open_container || v.getId() == ViewIds.mp_status_open) {
                openIcon.setClicked(true);
                mediaArrowIcon = shareIcon;
            } else if (v.getId() != ViewIds.mp_status_share_container && v.getId() != ViewIds.mp_status_share) {
                return;
            } else {
                shareIcon.setClicked(true);
                mediaArrowIcon = openIcon;
            }
            // Hides the arrow of whichever icon was not clicked.
            mediaArrowIcon.setClicked(false);
        }
    }

    public void setMediaStatusBarInterface(MediaStatusInterface mediaStatusInterface) {
    }
}

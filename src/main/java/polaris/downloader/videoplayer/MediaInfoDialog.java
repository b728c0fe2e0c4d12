/*
 * A relative layout that shows an info text beside one of three icons: a general type icon, a
 * fast-forward icon or a fast-reverse icon.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.DrawableIds;
import res.ViewIds;
import res.LayoutIds;

public class MediaInfoDialog extends RelativeLayout {

    public TextView infoText;
    public ImageView typeIcon;
    public ImageView fastForwardIcon;
    public ImageView fastReverseIcon;

    public MediaInfoDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, LayoutIds.mp_info_dialog, this);
        typeIcon = (ImageView) findViewById(ViewIds.mp_info_type);
        infoText = (TextView) findViewById(ViewIds.mp_info_text);
        fastForwardIcon = (ImageView) findViewById(ViewIds.mp_fast_forward);
        fastReverseIcon = (ImageView) findViewById(ViewIds.mp_fast_reverse);
    }

    public MediaInfoDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setInfoText(String text) {
        infoText.setText(text);
    }

    /**
     * The two skip drawable ids switch to their own icon and hide the type icon with GONE, so it
     * takes no space. Any other id is shown in the type icon, with both skip icons INVISIBLE.
     */
    public void setInfoType(int type) {
        if (type == DrawableIds.ic_fast_forward_white_24dp) {
            typeIcon.setVisibility(View.GONE);
            fastForwardIcon.setVisibility(View.VISIBLE);
        } else if (type == DrawableIds.ic_fast_rewind_white_24dp) {
            typeIcon.setVisibility(View.GONE);
            fastForwardIcon.setVisibility(View.INVISIBLE);
            fastReverseIcon.setVisibility(View.VISIBLE);
            // Returns early so the reverse icon shown above is not hidden by the last line, which
            // every other branch reaches.
            return;
        } else {
            typeIcon.setImageResource(type);
            typeIcon.setVisibility(View.VISIBLE);
            fastForwardIcon.setVisibility(View.INVISIBLE);
        }
        fastReverseIcon.setVisibility(View.INVISIBLE);
    }

}

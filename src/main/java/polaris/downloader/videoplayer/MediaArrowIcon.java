/*
 * A frame layout inflated from the arrow-icon layout that shows an icon image with an arrow image.
 * setIcon changes the icon, and setClicked shows the arrow when true or makes it INVISIBLE,
 * keeping its space, when false.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import res.ViewIds;
import res.LayoutIds;

public class MediaArrowIcon extends FrameLayout {

    public final ImageView iconView;
    public final ImageView arrowView;

    /**
     * Both constructors inflate the same layout into this view and look up the two images, so
     * either constructor can be used from XML.
     */
    public MediaArrowIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutIds.mp_arrow_icon, this);
        iconView = (ImageView) findViewById(ViewIds.icon);
        arrowView = (ImageView) findViewById(ViewIds.arrow);
    }

    public MediaArrowIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutIds.mp_arrow_icon, this);
        iconView = (ImageView) findViewById(ViewIds.icon);
        arrowView = (ImageView) findViewById(ViewIds.arrow);
    }

    public void setClicked(boolean clicked) {
        ImageView imageView2;
        int visible;
        if (clicked) {
            imageView2 = this.arrowView;
            visible = View.VISIBLE;
        } else {
            imageView2 = this.arrowView;
            visible = View.INVISIBLE;
        }
        imageView2.setVisibility(visible);
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }
}

/*
 * ImageView positioned by a PointF: setMPointF moves the view so its visual left and top equal the
 * point's x and y.
 */
package polaris.downloader.view;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

public class MoveImageView extends ImageView {
    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y); 
    }
}

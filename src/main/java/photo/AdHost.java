package photo;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

/** The photo viewer's outside-the-photo tap (kind 17) under an R8-merged name: the pager keeps its page. */
public final class AdHost implements PhotoView.OnOutsidePhotoTapListener {
    public final Object target;
    public final int kind;

    public AdHost(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
    }
}

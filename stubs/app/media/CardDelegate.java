// Stands in for androidx.cardview's package-private CardViewDelegate as CardView builds it (its
// background drawable, the card, and the shadow padding).
package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class CardDelegate {
    public Drawable background;
    public View cardView;

    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}

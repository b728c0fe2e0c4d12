/*
 * A horizontal row of five star images, rebuilt on each setRating call, in which the first rating
 * stars use the selected drawable and the rest use the normal one.
 */
package polaris.ad.view;

import polaris.downloader.support.DrawableRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StarLevelLayoutView extends LinearLayout {

    /**
     * Inflation from XML comes through here and uses defStyle 0.
     */
    public StarLevelLayoutView(Context context, AttributeSet attributeSet) {

        this(context, attributeSet, 0);

    }

    @SuppressLint({ "NewApi" })
    public StarLevelLayoutView(Context context, AttributeSet attributeSet, int defStyle) {

        super(context,  attributeSet, defStyle);

    }

    /**
     * A rating of 3 gives three selected stars followed by two normal ones. Ratings above 5 select
     * all five, and negative ratings select none.
     */
    public void setRating(int rating) {

        // Zero is not shown as an empty row but as a full five stars.
        if (rating == 0) {
            rating = 5;
        }

        // The stars of an earlier rating go first, so the view always holds five.
        removeAllViews();
        for (int i = 0; i < 5; i ++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageView.setImageResource(i < rating ? DrawableRes.star_sel : DrawableRes.star_nor);
            this.addView(imageView, layoutParams);
        }

    }
}

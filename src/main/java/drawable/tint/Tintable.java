/*
 * Tint setters taking a mode, a color list or a single color; TintedDrawable implements them.
 */
package drawable.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {
    void setTintMode(PorterDuff.Mode tintMode);

    void setTintList(ColorStateList tintList);

    void setTint(int tintColor);
}

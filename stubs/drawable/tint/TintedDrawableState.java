// Stands in for the rating-bar library's drawable constant state that TintedDrawable hands out; no
// member of it is used.
package drawable.tint;

import android.graphics.drawable.Drawable;

public abstract class TintedDrawableState extends Drawable.ConstantState {}

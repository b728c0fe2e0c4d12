/*
 * Turns drawable resources into bitmaps or tinted drawables and resolves theme and icon colours.
 * The tint helpers pick the dark or light icon colour and apply it with SRC_IN.
 */
package app.util2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import polaris.downloader.support.ColorRes;

public abstract class IconUtils {

    /**
     * Shared across calls; getThemeColor reads its data field as the style resource to resolve.
     */
    public static final TypedValue typedValue = new TypedValue();

    /**
     * Renders at the drawable's intrinsic size into a new ARGB_8888 bitmap; a missing resource
     * throws RuntimeException.
     */
    public static Bitmap toBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            throw new RuntimeException("Object must not be null");
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public static int getThemeColor(Context context, int attr) {
        // Resolves attr against the style id in typedValue.data; 0 is returned when unresolved,
        // and the array must be recycled after reading.
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    public static int getIconColor(Context context, boolean isDark) {
        if (isDark) {
            return ContextCompat.getColor(context, ColorRes.icon_dark_theme);
        }

        return ContextCompat.getColor(context, ColorRes.icon_light_theme);
    }

    public static Bitmap tintToBitmap(Context context, int drawableId, boolean isDark) {
        int color = isDark ? ContextCompat.getColor(context, ColorRes.icon_dark_theme)
                : ContextCompat.getColor(context, ColorRes.icon_light_theme);
        Bitmap toTint = toBitmap(context, drawableId);
        Bitmap result = Bitmap.createBitmap(toTint.getWidth(), toTint.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // SRC_IN keeps the source alpha but replaces every visible pixel's colour with the icon
        // colour.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTint, 0, 0, paint);
        // The intermediate bitmap is freed here; only the returned copy stays valid.
        toTint.recycle();
        return result;
    }


    public static Drawable tintDrawable(Context context, int drawableId, boolean isDark) {
        int color = isDark ? ContextCompat.getColor(context, ColorRes.icon_dark_theme)
                : ContextCompat.getColor(context, ColorRes.icon_light_theme);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            throw new RuntimeException("Object must not be null");
        } else {
            // mutate gives this drawable its own state, so the colour filter doesn't spread to
            // other drawables loaded from the same resource.
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            return drawable;
        }
    }

}

package fonts;

import android.graphics.Typeface;

/** Receives a loaded font. */
public interface TypefaceCallback {
    void apply(Typeface typeface);
}

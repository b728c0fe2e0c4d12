/* Stand-in for emoji2's package-private EmojiProcessor span callback and its helpers. */
package androidx.emoji2.text;

import android.text.Spannable;
import android.text.SpannableString;

/** The spannable that emoji spans are set on. */
public class c0_2 extends SpannableString {
    public c0_2(Spannable text) {
        super(text);
    }
}

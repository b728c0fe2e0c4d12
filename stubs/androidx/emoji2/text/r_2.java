/* Stand-in for emoji2's package-private EmojiProcessor span callback and its helpers. */
package androidx.emoji2.text;

public interface r_2 {
    boolean f(CharSequence text, int start, int end, z_2 options);

    Object getResult();
}

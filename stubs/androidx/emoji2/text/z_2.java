/* Stand-in for emoji2's package-private EmojiProcessor span callback and its helpers. */
package androidx.emoji2.text;

/** A matched emoji's metadata. */
public class z_2 {
    public int c;
}

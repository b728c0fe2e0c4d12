/* Stand-in for emoji2's package-private EmojiProcessor span callback and its helpers. */
package androidx.emoji2.text;

/** An emoji span. */
public class a0_2 {
    public a0_2(z_2 metadata) {
    }
}

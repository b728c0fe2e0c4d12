/* Stand-in for androidx.fragment's package-private FragmentManager parts the lifecycle-callback dispatcher reads. */
package androidx.fragment.app;

/** A special-effects operation. */
public class n1_2 {
}

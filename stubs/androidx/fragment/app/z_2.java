/* Stand-in for androidx.fragment's package-private FragmentManager parts the lifecycle-callback dispatcher reads. */
package androidx.fragment.app;

/** A fragment. */
public class z_2 {
    public q0_2 getParentFragmentManager() {
        return null;
    }
}

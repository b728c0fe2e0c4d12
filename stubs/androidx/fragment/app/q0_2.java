/* Stand-in for androidx.fragment's package-private FragmentManager parts the lifecycle-callback dispatcher reads. */
package androidx.fragment.app;

import android.content.Context;

/** A fragment manager: its parent fragment, host and lifecycle-callback dispatcher. */
public class q0_2 {
    public z_2 w;
    public Host u;
    public app.tasks.Dispatcher m;

    public static class Host {
        public Context i;
    }
}

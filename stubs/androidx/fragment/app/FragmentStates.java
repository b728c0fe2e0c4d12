// Stands in for fragment internals StateSaver reaches: FragmentActivity's private markState and
// package-private mFragmentLifecycleRegistry, and FragmentManager's package-private
// saveAllStateInternal.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public final class FragmentStates {

    /** Moves every started fragment (and child) down to state; true if any was moved. */
    public static boolean markState(FragmentManager manager, Lifecycle.State state) {
        boolean marked = false;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) continue;
            if (fragment.getHost() != null) {
                marked |= markState(fragment.getChildFragmentManager(), state);
            }
            if (fragment.mViewLifecycleOwner != null && fragment.mViewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                fragment.mViewLifecycleOwner.setCurrentState(state);
                marked = true;
            }
            if (fragment.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                fragment.mLifecycleRegistry.setCurrentState(state);
                marked = true;
            }
        }
        return marked;
    }

    public static LifecycleRegistry lifecycleRegistry(FragmentActivity activity) {
        return activity.mFragmentLifecycleRegistry;
    }

    public static Bundle saveAllState(FragmentManager manager) {
        return manager.saveAllStateInternal();
    }
}

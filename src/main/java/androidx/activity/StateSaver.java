/*
 * SavedStateProvider whose kind selects what to save. The options are an activity's result
 * registry, a fragment activity that is moved to the stopped state and contributes an empty
 * bundle, a fragment manager, or a SavedStateHandle. The owner is cast per kind, so a mismatched
 * pair throws ClassCastException on save.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStates;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

public final class StateSaver implements SavedStateProvider
{
    public final int kind;
    public final Object owner;

    public StateSaver(Object owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState()
    {
        Object owner = this.owner;
        switch (this.kind)
        {
            case 0:
            {
                ComponentActivity activity = (ComponentActivity) owner;
                // The registry writes into this new bundle, which is returned either way, so the
                // result is never null.
                Bundle bundle = new Bundle();
                ActivityResultRegistry registry = activity.getActivityResultRegistry();
                // The registry's own fields are not public; it writes the same four entries itself.
                registry.onSaveInstanceState(bundle);
                return bundle;
            }
            case 1:
            {
                FragmentActivity activity;
                // markState is called repeatedly until it returns false; only after that is
                // ON_STOP sent to the activity's lifecycle registry.
                do
                {
                    activity = (FragmentActivity) owner;
                }
                while (FragmentStates.markState(activity.getSupportFragmentManager(), Lifecycle.State.CREATED));
                FragmentStates.lifecycleRegistry(activity).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            }
            case 2:
                return FragmentStates.saveAllState((FragmentManager) owner);
            default:
                // Any kind other than 0, 1 or 2 lands here.
                return ((SavedStateHandle) owner).savedStateProvider().saveState();
        }
    }
}

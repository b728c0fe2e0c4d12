package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.HashMap;

import savedstate.SavedStateProvider;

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
            // Keys and codes come from the same unmodified map, so values() and keySet() iterate
            // in matching order. Entry i of the code list pairs with entry i of the key list.
            // Pending results are cloned, so later registry changes do not alter the saved bundle.
            case 0:
            {
                ComponentActivity activity = (ComponentActivity) owner;
                Bundle bundle = new Bundle();
                ActivityResultRegistry registry = activity.activityResultRegistry;
                HashMap keyToRc;
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                        new ArrayList<>((keyToRc = registry.keyToRc).values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRc.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.pendingResults.clone());
                return bundle;
            }
            case 1:
            {
                FragmentActivity activity;
                // markState is called repeatedly until it returns false. Only then is ON_STOP sent
                // to the fragment lifecycle, and an empty bundle saved.
                do
                {
                    activity = (FragmentActivity) owner;
                }
                while (FragmentActivity.markState(activity.supportFragmentManager(), Lifecycle.State.CREATED));
                activity.fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            }
            case 2:
                return ((FragmentManager) owner).saveAllState();
            default:
                return SavedStateHandle.saveToBundle((SavedStateHandle) owner);
        }
    }
}

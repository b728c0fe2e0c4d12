/*
 * Static helpers that cast to and register platform back callbacks. The two registrations differ
 * only in the priority handed to the dispatcher.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompatHelper
{
    public static OnBackInvokedCallback asBackCallback(Object callback)
    {
        return (OnBackInvokedCallback) callback;
    }

    public static void registerDefaultCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback)
    {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static void registerPriorityCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallbackImpl callback)
    {
        // Priority 1000000 outranks the 0 used above, so the dispatcher offers back events to this
        // callback first.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}

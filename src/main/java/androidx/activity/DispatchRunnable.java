/*
 * Packs many unrelated deferred tasks into one Runnable. The kind field picks a branch in run(),
 * and each branch reads the two Object slots and the int slot as its own types, such as a request
 * code, a style, an id, an attempt limit or a list position. The constructors differ only in
 * argument order, except the two typed ones that fix the kind. A kind that does not match what was
 * stored fails with ClassCastException; any kind outside 0 to 9 takes the intent-dispatch branch.
 */
package androidx.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ads.AdManager;

import androidx.activity.result.ActivityResultRegistry;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.internal.ads.AggregateFuture;
import com.google.android.gms.internal.ads.ListenerEvent;
import com.google.android.gms.internal.ads.ListenerHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import app.compat.accessibility.CollectionInfoCompat;
import customtabs.CustomTabsCallbackStub;
import futures.DiffCallback;
import intents.IntentDispatcher;

public final class DispatchRunnable implements Runnable
{
    public final int kind;

    public final Object first;

    public final Object second;

    public final int index;

    /**
     * The boolean is never stored or read.
     */
    public DispatchRunnable(Object second, int index, Object first, int kind, boolean marker)
    {
        this.kind = kind;
        this.second = second;
        this.index = index;
        this.first = first;
    }

    public DispatchRunnable(Object second, Object first, int index, int kind)
    {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.index = index;
    }

    public DispatchRunnable(Object first, int index, Object second, int kind)
    {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    public DispatchRunnable(AdManager first, Context second)
    {
        // Fixes the attempt limit at six for the ad-loading branch.
        this.kind = 4;
        this.first = first;
        this.index = 6;
        this.second = second;
    }

    public DispatchRunnable(BottomSheetBehavior first, View second, int index)
    {
        this.kind = 7;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // Attempt counter, read only by the ad-loading branch.
        int attempt = 0;
        int kind = this.kind;
        switch (kind)
        {
            case 0:
            {
                // index is the request code that the value is delivered under.
                Object value = ((CollectionInfoCompat) this.second).value;
                ActivityResultRegistry registry = (ActivityResultRegistry) this.first;
                // The registry's maps are not public; its dispatchResult takes the same steps.
                registry.dispatchResult(this.index, value);
                return;
            }
            case 1:
            {
                // Reports the IntentSender failure as a result intent carrying the exception,
                // under result code 0, which equals Activity.RESULT_CANCELED.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) this.second);
                ((ActivityResultRegistry) this.first).dispatchResult(this.index, 0, intent);
                return;
            }
            case 2:
            {
                Typeface typeface = (Typeface) this.first;
                int style = this.index;
                ((TextView) this.second).setTypeface(typeface, style);
                return;
            }
            // index is the notification id.
            case 3:
                ((SystemForegroundService) this.first).notify(this.index, (Notification) this.second);
                return;
            case 4:
            {
                AdManager manager = (AdManager) this.first;
                // When an ad is already cached, nothing is loaded.
                if (!manager.hasCachedAd())
                {
                    Context context;
                    // Try at most index sources, starting at the manager's next one
                    while (true)
                    {
                        int limit = this.index;
                        context = (Context) this.second;
                        // Example with limit 6: loadSlot is tried with nextIndex n, n+1 and so on,
                        // until one call returns true or six calls fail. nextIndex advances on
                        // every call, including the successful one, so the next run starts past
                        // that slot.
                        if (attempt >= limit || manager.loadSlot(context, manager.nextIndex++))
                        {
                            break;
                        }
                        attempt++;
                    }
                    // Runs whether or not a slot loaded.
                    manager.scheduleLoad(context);
                    return;
                }
                return;
            }
            case 5:
                // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during invoke neither disturb this pass nor join it.
                for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) this.second)
                {
                    if (!holder.released)
                    {
                        int flag = this.index;
                        // A value of -1 means no flag is recorded for this event.
                        if (flag != -1)
                        {
                            holder.flags.add(flag);
                        }
                        // Set for every unreleased holder, even when no flag was added.
                        holder.iterationFinishedPending = true;
                        Object listener = holder.listener;
                        ((ListenerEvent) this.first).invoke(listener);
                    }
                }
                return;
            // index is the position of the finished future among the aggregate's inputs.
            case 6:
                ((AggregateFuture) this.second).processDoneFuture(this.index, (ListenableFuture) this.first);
                return;
            // index is the sheet state to apply.
            case 7:
                ((BottomSheetBehavior) this.first).setState(this.index);
                return;
            // index is the navigation event code, forwarded together with the Bundle extras.
            case 8:
                ((CustomTabsCallbackStub) this.first).callback.onNavigationEvent(this.index, (Bundle) this.second);
                return;
            case 9:
            {
                ImmutableList delegates = (ImmutableList) this.first;
                int inputIndex = this.index;
                DiffCallback state = (DiffCallback) this.second;
                // The slot is cleared after it is read, so a second run for the same input throws
                // NullPointerException in requireNonNull.
                ListenableFuture future = state.inputFutures[inputIndex];
                Objects.requireNonNull(future);
                state.inputFutures[inputIndex] = null;
                // Hand the finished input to the first delegate that still accepts it
                for (int i = state.delegateIndex; i < delegates.size(); i++)
                {
                    // setFuture returns false when a delegate is already set or cancelled, and the
                    // search moves on. Example: with three delegates and delegateIndex 1, if
                    // delegate 1 is cancelled and delegate 2 is open, delegate 2 takes the future
                    // and delegateIndex becomes 3.
                    if (((SettableFuture) delegates.get(i)).setFuture(future))
                    {
                        state.recordCompletion();
                        state.delegateIndex = i + 1;
                        return;
                    }
                }
                // No delegate accepted the future; pointing past the end makes later runs skip the
                // loop.
                state.delegateIndex = delegates.size();
                return;
            }
            default:
            {
                // index is the start id passed along with the Intent.
                int startId = this.index;
                ((IntentDispatcher) this.second).dispatch(startId, (Intent) this.first);
                return;
            }
        }
    }
}

/*
 * Turns connectivity-change broadcasts into an Observable of Intents; each subscription makes its
 * own receiver, gives the observer a disposable that unregisters it, then registers it with the
 * context.
 */
package observable;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import polaris.downloader.rx.BroadcastReceiverObservable$subscribeActual$receiver$1;

/** The connectivity-change broadcasts as an Observable; the receiver is registered while subscribed. */
public final class BroadcastSource extends Observable<Intent> {
    public final Context context;

    public BroadcastSource(Context context) {
        this.context = context;
    }

    @Override
    protected void subscribeActual(Observer<? super Intent> observer) {
        BroadcastReceiverObservable$subscribeActual$receiver$1 receiver =
                new BroadcastReceiverObservable$subscribeActual$receiver$1(this, (Observer<Intent>) observer);
        // onSubscribe comes before any item can arrive, as Rx requires, and disposing runs this
        // subscription's unregisterReceiver.
        observer.onSubscribe(Disposables.fromAction(() -> context.unregisterReceiver(receiver)));
        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}

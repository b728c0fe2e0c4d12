package polaris.downloader.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import observable.BroadcastSource;

/**
 * Receiver that passes the intent to observer.onNext only after checking its action against the
 * connectivity-change action. All other intents are dropped.
 */
public final class BroadcastReceiverObservable$subscribeActual$receiver$1 extends BroadcastReceiver {
    public final BroadcastSource source;
    public final Observer<Intent> observer;

    public BroadcastReceiverObservable$subscribeActual$receiver$1(BroadcastSource source, Observer<Intent> observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
            this.observer.onNext(intent);
        }
    }
}

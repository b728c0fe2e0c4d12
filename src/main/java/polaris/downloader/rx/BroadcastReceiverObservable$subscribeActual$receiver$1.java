package polaris.downloader.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ce.l_2;

import observable.BroadcastSource;

import rc.i;

/**
 * Receiver that passes the intent to observer.c only after checking its action against the
 * connectivity-change action. All other intents are dropped.
 */
public final class BroadcastReceiverObservable$subscribeActual$receiver$1 extends BroadcastReceiver {
    public final BroadcastSource source;
    public final i observer;

    public BroadcastReceiverObservable$subscribeActual$receiver$1(BroadcastSource source, i observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (l_2.a(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
            this.observer.c(intent);
        }
    }
}

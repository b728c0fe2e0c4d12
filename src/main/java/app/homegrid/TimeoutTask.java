package app.homegrid;

import ads.AbstractAdProvider;

/** Posted by a provider when its load starts; kind 5 fails the load when no result came in time. */
public final class TimeoutTask implements Runnable {
    public final Object owner;
    public final int kind;

    public TimeoutTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((AbstractAdProvider) owner).onLoadFailed();
        }
    }
}

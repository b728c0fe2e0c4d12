package jg;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

/** kind 0: the network state service (networkProvider); else the settings the task runner reads (taskRunnerProvider). Nothing reads either. */
public final class TaskProviderFactory implements Provider<Object> {
    public final Provider source;
    public final Provider scheduler;
    public final Provider state;
    public final int kind;

    public TaskProviderFactory(Provider source, Provider scheduler, Provider state, int kind) {
        this.source = source;
        this.scheduler = scheduler;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return ((Application) source.get()).getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return source.get();
    }
}

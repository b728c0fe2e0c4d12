/*
 * Runs one of two data-clearing jobs when invoked as a no-argument function: kind 0 clears
 * cookies, and any other kind clears history. Each job wraps a ClearDataTask in a Completable,
 * runs it on the fragment's databaseScheduler, and delivers completion on the fragment's
 * mainScheduler. A second ClearDataTask is then subscribed to show the confirmation toast. Both
 * schedulers must be set on the fragment before invoke is called, or an uninitialized-property
 * exception is thrown.
 */
package app.settings.listeners;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import polaris.downloader.settings.fragment.NewSettingsFragment;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

public final class ClearDataAction implements Function0 {
    /**
     * Selects the branch in invoke: 0 means cookies, and every other value falls through to
     * history.
     */
    public final int kind;
    public final NewSettingsFragment fragment;

    public ClearDataAction(NewSettingsFragment newSettingsFragment, int i) {
        this.kind = i;
        this.fragment = newSettingsFragment;
    }

    @Override
    public final Object invoke() {
        NewSettingsFragment newSettingsFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // clear cookies on the database scheduler, then report on the main scheduler
                ClearDataTask clearCookies = new ClearDataTask(newSettingsFragment, 3);
                // fromAction defers the clearing work until subscription, so nothing runs until
                // the subscribe call below.
                Completable completable = Completable.fromAction(clearCookies);
                Scheduler databaseScheduler = newSettingsFragment.databaseScheduler;
                if (databaseScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("databaseScheduler");
                    // throwUninitializedPropertyAccessException always throws; the throw null only
                    // satisfies the compiler's flow analysis.
                    throw null;
                }
                Completable onDatabase = completable.subscribeOn(databaseScheduler);
                Scheduler mainScheduler = newSettingsFragment.mainScheduler;
                if (mainScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainScheduler");
                    throw null;
                }
                Completable onMain = onDatabase.observeOn(mainScheduler);
                ClearDataTask cookiesCleared = new ClearDataTask(newSettingsFragment, 0);
                // Subscribing starts the chain, and the Action runs only on successful completion;
                // task kind 0 shows the cookies-cleared toast.
                onMain.subscribe(cookiesCleared);
                break;
            }
            default: {
                // clear history on the database scheduler, then report on the main scheduler
                ClearDataTask clearHistory = new ClearDataTask(newSettingsFragment, 2);
                Completable completable = Completable.fromAction(clearHistory);
                Scheduler databaseScheduler = newSettingsFragment.databaseScheduler;
                if (databaseScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("databaseScheduler");
                    throw null;
                }
                Completable onDatabase = completable.subscribeOn(databaseScheduler);
                Scheduler mainScheduler = newSettingsFragment.mainScheduler;
                if (mainScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainScheduler");
                    throw null;
                }
                Completable onMain = onDatabase.observeOn(mainScheduler);
                ClearDataTask historyCleared = new ClearDataTask(newSettingsFragment, 1);
                // Task kind 1 shows the history-cleared toast on the main scheduler once clearing
                // has completed.
                onMain.subscribe(historyCleared);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

package com.jaldavo.sdk.internal;

import io.reactivex.disposables.Disposable;

public final class DisposableUtils {

    /**
     * Wraps the given runnable in a new Disposable.
     * @param run the runnable to wrap, not null
     * @return the new Disposable
     */
    public static Disposable fromRunnable(Runnable run) {
        Checks.requireNonNull(run, "run is null");
        return new RunnableDisposal(run);
    }

    /**
     * Returns the shared DisposedInstance.
     * @return the shared instance
     */
    public static Disposable empty() {
        return DisposedInstance.INSTANCE;
    }

    /**
     * Each call wraps a do-nothing runnable in a new Disposable, unlike empty(), which returns the
     * shared instance.
     */
    public static Disposable fromNoOp() {
        return fromRunnable(NoOpFunctions.EMPTY_RUNNABLE);
    }
}

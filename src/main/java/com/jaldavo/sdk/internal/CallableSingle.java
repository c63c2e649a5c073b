/*
 * Turns a Callable into a single-value source: each subscription first hands the observer a no-op
 * disposable, then runs the callable synchronously and reports its non-null result through
 * onSuccess or its failure through onError, checking for disposal before each step.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.Callable;
import io.reactivex.disposables.Disposable;

public final class CallableSingle<T> extends SingleValueSource<T> {
    final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> singleObserver) {
        Disposable empty = DisposableFactory.fromNoOp();
        singleObserver.onSubscribe(empty);
        if (empty.isDisposed()) {
            return;
        }
        Object e;
        try {
            e = NullChecks.requireNonNull(this.callable.call(), "The callable returned a null value");
        } catch (Throwable th) {
            ErrorLogger2.check(th);
            // Once disposed, the observer must get no more signals, so the failure goes to
            // RxPlugins.onError instead.
            if (empty.isDisposed()) {
                RxPlugins.onError(th);
            } else {
                singleObserver.onError(th);
            }
            return;
        }
        if (empty.isDisposed()) {
            return;
        }
        singleObserver.onSuccess((T) e);
    }
}

/*
 * Completable that runs a Callable when subscribed and reports either completion or the thrown
 * error, ignoring the value the Callable returns.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.Callable;

public final class CallableCompletable extends AbstractCompletable {

    final Callable<?> callable;

    public CallableCompletable(Callable<?> callable2) {
        this.callable = callable2;
    }

    @Override
    protected final void subscribeActual(ResultObserver observer) {
        Disposable d = Disposables.empty();
        // onSubscribe is called before the Callable runs, so the observer can dispose before any
        // signal arrives.
        observer.onSubscribe(d);
        try {
            this.callable.call();
        }
        catch (Throwable th) {
            ErrorLogger2.throwIfFatal(th);
            // Once disposed, an error goes to RxPlugins.onError instead of the observer, and a
            // later completion is dropped.
            if (!d.isDisposed()) {
                observer.onError(th);
                return;
            }
            RxPlugins.onError(th);
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}

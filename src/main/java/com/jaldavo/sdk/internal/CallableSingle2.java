/*
 * Wraps a Callable as an RxJava Observable that is also a Callable itself. Callers can either
 * subscribe or invoke call() directly, which runs the wrapped callable with no observer, no
 * disposal checks and no logging.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Runs the callable once per subscriber. A non-null result is delivered with onNext followed by
 * onComplete, and a null result with onComplete.
 */
public final class CallableSingle2<T> extends Observable<T> implements Callable<T> {

    final Callable<? extends T> callable;

    public CallableSingle2(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // The disposable is handed over before the callable runs, so an observer that cancels
        // inside onSubscribe skips the call entirely.
        Disposable d = Disposables.fromNoOp();
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            value = callable.call();
        } catch (Throwable e) {
            ErrorLogger2.log(e);
            // A failure is logged first. If the observer disposed in the meantime, the error goes
            // to RxPlugins instead, since a disposed observer must receive no more events.
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxPlugins.onError(e);
            }
            return;
        }

        // A result that arrives after disposal is dropped with no event.
        if (d.isDisposed()) {
            return;
        }
        if (value == null) {
            observer.onComplete();
        } else {
            observer.onNext(value);
            observer.onComplete();
        }
    }
}

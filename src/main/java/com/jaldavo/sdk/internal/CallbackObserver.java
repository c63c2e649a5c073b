/*
 * Wraps four callbacks as an Observer2 that is also its own Disposable, because the object itself
 * holds the upstream Disposable. onSubscribe stores that Disposable through DisposableHelper and
 * then gives this observer to the onSubscribe consumer. onNext, onComplete and onError forward to
 * their consumers until the stored reference is DISPOSED. A terminal event marks the observer
 * disposed before its callback runs, so later events are ignored. If the onNext or onSubscribe
 * consumer throws, upstream is disposed and the failure is rerouted to onError.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

/**
 * An {@link Observer2} that supports callback setup/teardown via an
 * onSubscribe callback consumer.
 */
public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer2<T>, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;

    final Consumer2<? super T> onNext;
    final Consumer2<? super Throwable> onError;
    final ThrowingRunnable onComplete;
    final Consumer2<? super Disposable> onSubscribe;

    /**
     * Constructs a CallbackObserver with the 4 callbacks.
     * @param onNext called for onNext of upstream.
     * @param onError called for onError of upstream.
     * @param onComplete called for onComplete of upstream.
     * @param onSubscribe called for onSubscribe of upstream.
     */
    public CallbackObserver(
            Consumer2<? super T> onNext,
            Consumer2<? super Throwable> onError,
            ThrowingRunnable onComplete,
            Consumer2<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscribe consumer runs only when DisposableHelper.h returns true for this holder
        // and d.
        if (DisposableHelper.h(this, d)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                ErrorLogger2.throwIfFatal(ex);
                // Upstream is disposed before the failure is reported through onError.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // After disposal or a terminal event, onNext values are dropped.
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable ex) {
                ErrorLogger2.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // The observer is marked disposed before the callback runs, so a later onError goes to
            // RxPlugins and a later onComplete is ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable ex) {
                ErrorLogger2.throwIfFatal(ex);
                RxPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                ErrorLogger2.throwIfFatal(ex);
                // The original error and the consumer's own failure are reported together.
                RxPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            // An error that arrives after termination or disposal bypasses the consumer.
            RxPlugins.onError(t);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.a(this);
    }
}

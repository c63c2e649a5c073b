/*
 * Single that subscribes to a source and, if the source fails, asks nextFunction for a fallback
 * SingleSource built from the error. ResumeMainObserver sits between the source and the downstream
 * observer: it takes the upstream disposable once, passes a success straight through, and on error
 * subscribes the fallback through an InnerObserver that gets this observer and the downstream.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class SingleOnErrorResumeNext<T> extends Single<T> {
    final SingleSource<? extends T> source;
    final Function3<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

    /**
     * Extends AtomicReference to hold the current upstream Disposable, and dispose and isDisposed
     * act on that slot.
     */
    static final class ResumeMainObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
        private static final long serialVersionUID = -5314538511045349925L;
        final SingleObserver<? super T> downstream;
        final Function3<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

        ResumeMainObserver(SingleObserver<? super T> downstream, Function3<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
            this.downstream = downstream;
            this.nextFunction = nextFunction;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // setOnce refuses a second disposable, so the downstream observer receives onSubscribe
            // only for the first one.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            SingleSource nextSource;
            try {
                // A null fallback becomes an exception here, so it takes the same catch path as a
                // nextFunction that throws.
                nextSource = ObjectHelper.requireNonNull(this.nextFunction.apply(error), "The nextFunction returned a null SingleSource.");
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other failure is reported as a CompositeException
                // holding both the original error and the new one, and no fallback is subscribed.
                Exceptions.throwIfFatal(e);
                this.downstream.onError(new CompositeException(error, e));
                return;
            }
            nextSource.subscribe(new InnerObserver<>(this, this.downstream));
        }
    }

    public SingleOnErrorResumeNext(SingleSource<? extends T> source, Function3<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscriber gets its own ResumeMainObserver, so fallback handling is kept per
        // subscription.
        this.source.subscribe(new ResumeMainObserver<>(observer, this.nextFunction));
    }
}

/*
 * Moves the delivery of a single result onto a scheduler. The observer stores the success value or
 * the error, schedules itself, and run() then sends that one signal downstream on the scheduler's
 * thread. The Disposable of the scheduled task is handed to DisposableHelper.replace on the same
 * reference that holds the upstream one, and dispose() and isDisposed() both use that reference.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class MaybeObserveOn<T> extends UpstreamOperator<T, T> {

    final Scheduler scheduler;

    public MaybeObserveOn(Publisher2<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ObserveOnMaybeObserver<>(observer, scheduler));
    }

    static final class ObserveOnMaybeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, Runnable {

        private static final long serialVersionUID = 8571289934935992137L;

        final Observer<? super T> downstream;

        final Scheduler scheduler;

        Throwable error;

        T value;

        ObserveOnMaybeObserver(Observer<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSuccess(T value) {
            // Written before scheduleDirect, so the task finds the value when it runs.
            this.value = value;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        /**
         * Delivers exactly one signal: a stored error comes first, then a stored value, and with
         * neither it completes, so a null value from onSuccess ends as onComplete. Each field is
         * cleared before the downstream call.
         */
        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                error = null;
                downstream.onError(ex);
                return;
            }

            T v = value;
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
                return;
            }

            downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

}

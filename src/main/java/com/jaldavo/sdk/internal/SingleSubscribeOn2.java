/*
 * Subscribes to a Publisher and hands its single result to the downstream on the given scheduler.
 * subscribeActual subscribes the source on the calling thread with a SubscribeOnObserver. On
 * success or error, the observer stores the outcome and schedules itself, and its run method later
 * forwards the stored outcome downstream. The observer also serves as the downstream's Disposable:
 * its AtomicReference holds first the upstream disposable, then the scheduled task's disposable.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class SingleSubscribeOn2<T> extends Single<T> {

    final Publisher<T> source;
    final Scheduler scheduler;

    public SingleSubscribeOn2(Publisher<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new SubscribeOnObserver<>(observer, scheduler));
    }

    /** Delivers the upstream result to the downstream on the scheduler. */
    static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 3528003840217436037L;

        final SingleObserver<? super T> downstream;

        final Scheduler scheduler;

        Throwable error;
        T value;

        SubscribeOnObserver(SingleObserver<? super T> observer, Scheduler scheduler) {
            this.downstream = observer;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The downstream receives this observer, not d, so disposal always acts on whatever
            // this reference currently holds.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onError(Throwable e) {
            // The error is stored before scheduling so that run, executing on the scheduler, reads
            // it. The task's disposable then replaces the upstream one in this reference.
            error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSuccess(T value) {
            // Same order as onError: store the value, then schedule, then swap in the task's
            // disposable.
            this.value = value;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            // error is checked first. When it is null the stored value is delivered, even if that
            // value is null.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}

/*
 * Observable that emits 0L once after the given delay on the given scheduler and then completes.
 * On subscribe, the observer receives an emitter first. That emitter is then scheduled as the
 * task, and the returned handle is stored in it, so disposing the emitter reaches the scheduled
 * task.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class DelayedSingle extends Observable<Long> {

    final long delay;
    final TimeUnit unit;
    final Scheduler scheduler;

    public DelayedSingle(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super Long> observer) {

        DelayedSingleEmitter emitter = new DelayedSingleEmitter(observer);
        // onSubscribe runs before scheduling so that the observer holds the emitter before run can
        // fire.
        observer.onSubscribe(emitter);

        Disposable d = scheduler.scheduleDirect(emitter, delay, unit);
        emitter.replace(d);
    }

    /**
     * Acts both as the Runnable the scheduler runs and as the handle given downstream; its own
     * reference slot holds the scheduled task.
     */
    static final class DelayedSingleEmitter extends AtomicReference<Disposable>
            implements Disposable, Runnable {

        private static final long serialVersionUID = 2875964065294031672L;
        final Observer<? super Long> downstream;

        DelayedSingleEmitter(Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        void replace(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void run() {
            downstream.onNext(0L);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}

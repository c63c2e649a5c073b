/*
 * Single that pairs a Gl4 source with a QU3 scheduler. F wraps the observer and the source in a
 * SubscribeTask and gives the task to the observer's a first. It then passes the task to
 * scheduler.c and feeds that call's result into the task's ReplaceableDisposable through a.
 * SubscribeTask relays onSuccess and onError straight to the downstream observer and, when run,
 * passes itself to source.c.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Single;

public final class Hl4<T> extends Single<T> {
    final Gl4<? extends T> source;

    final QU3 scheduler;

    public Hl4(Gl4<? extends T> source, QU3 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void F(Ok4<? super T> singleObserver) {
        SubscribeTask subscribeTask = new SubscribeTask(singleObserver, this.source);
        singleObserver.a(subscribeTask);
        subscribeTask.task.a(this.scheduler.c(subscribeTask));
    }

    static final class SubscribeTask<T> extends AtomicReference<bQ0> implements Ok4<T>, bQ0, Runnable {
        /**
         * Needed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = 7000911171163930287L;
        final Ok4<? super T> downstream;
        final Gl4<? extends T> source;
        final ReplaceableDisposable task;

        SubscribeTask(Ok4<? super T> singleObserver, Gl4<? extends T> singleSource) {
            this.downstream = singleObserver;
            this.source = singleSource;
            this.task = new ReplaceableDisposable();
        }

        @Override
        public void a(bQ0 disposable) {
            jQ0.h(this, disposable);
        }

        @Override
        public boolean e() {
            return jQ0.b((bQ0) get());
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        @Override
        public void run() {
            this.source.c(this);
        }

        /**
         * Calls jQ0.a on this task and then t on its ReplaceableDisposable, so one call reaches
         * both the value this reference holds and the task field.
         */
        @Override
        public void t() {
            jQ0.a(this);
            this.task.t();
        }
    }
}

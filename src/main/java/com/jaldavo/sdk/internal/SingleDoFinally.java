/*
 * Single operator that subscribes to source through DoFinallyObserver. The observer relays success
 * or error downstream and then runs onFinally, and disposal runs the action as well. Its
 * AtomicInteger state lets the action run once at most, even when dispose races a terminal event.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class SingleDoFinally<T> extends Single<T> {
    final Publisher<T> source;
    final ThrowingRunnable onFinally;

    public SingleDoFinally(Publisher<T> source, ThrowingRunnable onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override // io.reactivex.Single
    protected void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoFinallyObserver<>(observer, this.onFinally));
    }

    /**
     * The inherited integer is 0 until the action has been claimed and 1 afterward.
     */
    static final class DoFinallyObserver<T> extends AtomicInteger implements SingleObserver<T>, Disposable {
        private static final long serialVersionUID = 4109457741734051389L;
        final SingleObserver<? super T> downstream;
        final ThrowingRunnable onFinally;
        Disposable upstream;

        DoFinallyObserver(SingleObserver<? super T> observer, ThrowingRunnable onFinally) {
            this.downstream = observer;
            this.onFinally = onFinally;
        }

        @Override // io.reactivex.SingleObserver
        public void onSubscribe(Disposable d) {
            // Downstream gets this observer as its Disposable only when the validate check passes,
            // so disposing from downstream reaches both upstream and the action.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        // runs the action only once, whichever terminal event comes first
        void runFinally() {
            if (compareAndSet(0, 1)) {
                try {
                    this.onFinally.run();
                } catch (Throwable ex) {
                    // The failure is reported and handed to RxPlugins.onError, since downstream
                    // has already finished or been disposed.
                    ErrorLogger2.report(ex);
                    RxPlugins.onError(ex);
                }
            }
        }

        @Override // io.reactivex.disposables.Disposable
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override // io.reactivex.SingleObserver
        public void onError(Throwable e) {
            // Downstream sees the error before the action runs.
            this.downstream.onError(e);
            runFinally();
        }

        @Override // io.reactivex.SingleObserver
        public void onSuccess(T t) {
            this.downstream.onSuccess(t);
            runFinally();
        }

        @Override // io.reactivex.disposables.Disposable
        public void dispose() {
            // Upstream is disposed first, and a terminal event that comes later will not run the
            // action a second time.
            this.upstream.dispose();
            runFinally();
        }
    }
}

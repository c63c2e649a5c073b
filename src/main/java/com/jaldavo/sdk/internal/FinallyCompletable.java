/*
 * Completable wrapper that subscribes a FinallyObserver to the source. The observer passes every
 * signal downstream and runs the finally action after completion, error or disposal. The
 * observer's own AtomicInteger value serves as a once-only flag, so the action runs at most once,
 * even when dispose follows onComplete.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

public final class FinallyCompletable extends Completable {
    final ThrowingRunnable finallyAction;
    final CompletableSource2 source;

    static final class FinallyObserver extends AtomicInteger implements ResultObserver, Disposable {
        private static final long serialVersionUID = 4109457741734051389L;
        final ResultObserver downstream;
        final ThrowingRunnable onFinally;
        Disposable upstream;

        FinallyObserver(ResultObserver downstream, ThrowingRunnable onFinally) {
            this.downstream = downstream;
            this.onFinally = onFinally;
        }

        @Override
        public void onNext(Disposable d) {
            // This observer, not the upstream, is handed downstream, so downstream disposal goes
            // through dispose and triggers the finally action.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onNext(this);
            }
        }

        void runFinally() {
            // The value moves from 0 to 1 on the first call; any later call sees 1 and skips the
            // action.
            if (compareAndSet(0, 1)) {
                try {
                    this.onFinally.run();
                } catch (Throwable ex) {
                    ErrorLogger2.log(ex);
                    RxPlugins.onErrorUncaught(ex);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Downstream receives the completion before the finally action runs.
            this.downstream.onComplete();
            runFinally();
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
            runFinally();
        }

        @Override
        public void dispose() {
            // Disposal cancels upstream and then runs the action, which also covers a subscriber
            // that leaves before any terminal signal.
            this.upstream.dispose();
            runFinally();
        }
    }

    public FinallyCompletable(CompletableSource2 source, ThrowingRunnable onFinally) {
        this.source = source;
        this.finallyAction = onFinally;
    }

    @Override
    protected void subscribeActual(ResultObserver s) {
        // Each subscription builds a fresh observer, so the once-only guard applies per subscriber
        // and the action can run once for each one.
        this.source.subscribe(new FinallyObserver(s, this.finallyAction));
    }
}

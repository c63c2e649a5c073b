/*
 * Runs hook callbacks around the signals of an upstream source: HookObserver sits between the
 * upstream and the downstream observer, calls the matching SuccessConsumer or ThrowingRunnable
 * from its parent Ho2, then forwards the signal. The upstream field doubles as the terminal flag:
 * once it equals jQ0.DISPOSED, later success and completion signals are dropped and later errors
 * go to RxPlugins.report. Every hook failure goes to ErrorLogger2.handle. Failures in the
 * onSuccess or onComplete hooks become error signals, while onAfterTerminate and onDispose
 * failures are only reported.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.CompositeException;

public final class Ho2<T> extends UpstreamOperator<T, T> {
    final SuccessConsumer<? super bQ0> onSubscribe;

    final SuccessConsumer<? super T> onSuccess;

    final SuccessConsumer<? super Throwable> onError;

    final ThrowingRunnable onComplete;

    final ThrowingRunnable onAfterTerminate;

    final ThrowingRunnable onDispose;

    public Ho2(Publisher2<T> source, SuccessConsumer<? super bQ0> onSubscribe, SuccessConsumer<? super T> onSuccess, SuccessConsumer<? super Throwable> onError, ThrowingRunnable onComplete, ThrowingRunnable onAfterTerminate, ThrowingRunnable onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void z(Eo2<? super T> observer) {
        this.upstream.a(new HookObserver(observer, this));
    }

    static final class HookObserver<T> implements Eo2<T>, bQ0 {
        bQ0 upstream;
        final Eo2<? super T> downstream;
        final Ho2<T> parent;

        HookObserver(Eo2<? super T> observer, Ho2<T> parent) {
            this.downstream = observer;
            this.parent = parent;
        }

        @Override
        public void a(bQ0 disposable) {
            // The onSubscribe hook runs only when jQ0.j accepts the new disposable against the
            // current upstream.
            if (jQ0.j(this.upstream, disposable)) {
                try {
                    this.parent.onSubscribe.accept(disposable);
                } catch (Throwable th) {
                    // A failing onSubscribe hook disposes the incoming disposable, marks this
                    // observer terminal and hands the error to ErrorSignaller.signal; downstream
                    // never receives this observer, and onAfterTerminate does not run on this
                    // path.
                    ErrorLogger2.handle(th);
                    disposable.t();
                    this.upstream = jQ0.DISPOSED;
                    ErrorSignaller.signal(th, this.downstream);
                    return;
                }
                this.upstream = disposable;
                this.downstream.a(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            if (this.upstream == jQ0.DISPOSED) {
                return;
            }
            try {
                this.parent.onSuccess.accept(t);
            } catch (Throwable th) {
                ErrorLogger2.handle(th);
                signalError(th);
                return;
            }
            // Marked terminal before the downstream call, so any further signal that downstream
            // triggers is ignored; onAfterTerminate runs last.
            this.upstream = jQ0.DISPOSED;
            this.downstream.onSuccess(t);
            onAfterTerminate();
        }

        @Override
        public void onError(Throwable th) {
            // After termination an error can no longer reach downstream, so it is reported instead
            // of being dropped.
            if (this.upstream == jQ0.DISPOSED) {
                RxPlugins.report(th);
            } else {
                signalError(th);
            }
        }

        void signalError(Throwable th) {
            try {
                this.parent.onError.accept(th);
            } catch (Throwable th2) {
                ErrorLogger2.handle(th2);
                // Both errors travel on: a hook error th2 raised while handling th becomes
                // CompositeException(th, th2) for downstream.
                th = new CompositeException(th, th2);
            }
            this.upstream = jQ0.DISPOSED;
            this.downstream.onError(th);
            onAfterTerminate();
        }

        @Override
        public boolean e() {
            // Reads the current upstream value, which is jQ0.DISPOSED once this observer has
            // terminated.
            return this.upstream.e();
        }

        @Override
        public void onComplete() {
            if (this.upstream == jQ0.DISPOSED) {
                return;
            }
            try {
                this.parent.onComplete.run();
            } catch (Throwable th) {
                ErrorLogger2.handle(th);
                signalError(th);
                return;
            }
            this.upstream = jQ0.DISPOSED;
            this.downstream.onComplete();
            onAfterTerminate();
        }

        void onAfterTerminate() {
            try {
                this.parent.onAfterTerminate.run();
            } catch (Throwable th) {
                ErrorLogger2.handle(th);
                RxPlugins.report(th);
            }
        }

        @Override
        public void t() {
            try {
                // The onDispose hook runs before upstream.t(); a hook failure is reported and
                // disposal still goes ahead.
                this.parent.onDispose.run();
            } catch (Throwable th) {
                ErrorLogger2.handle(th);
                RxPlugins.report(th);
            }
            this.upstream.t();
            this.upstream = jQ0.DISPOSED;
        }
    }
}

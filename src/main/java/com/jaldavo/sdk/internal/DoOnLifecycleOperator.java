/*
 * Completable operator that wraps a CompletableSource2 and runs caller-supplied hooks at each
 * stage: on subscribe, on complete, on error, after either terminal event, and on dispose.
 * subscribeActual wraps each downstream observer in a LifecycleObserver, which sits between source
 * and downstream, runs the hooks and then forwards the signal. When a hook throws, the failure is
 * turned into an error for the downstream, or sent to RxPlugins.onError when the downstream can no
 * longer take one.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

/** Обрабатываем стадии выполнения подписчиков */

public final class DoOnLifecycleOperator extends Completable {

    final CompletableSource2 source;
    final Consumer2<? super Disposable> onSubscribe;
    final Consumer2<? super Throwable> onError;
    final ThrowingRunnable onComplete;
    /**
     * Runs after onComplete or onError succeeds, but before the terminal signal is forwarded
     * downstream.
     */
    final ThrowingRunnable onAfterTerminate;
    /**
     * Runs after a terminal signal has been forwarded downstream.
     */
    final ThrowingRunnable onDispose;
    /**
     * Runs when the downstream calls dispose on this wrapper, before the upstream itself is
     * disposed.
     */
    final ThrowingRunnable onDisposeAction;

    public DoOnLifecycleOperator(CompletableSource2 source,
                                 Consumer2<? super Disposable> onSubscribe,
                                 Consumer2<? super Throwable> onError, ThrowingRunnable onComplete,
                                 ThrowingRunnable onAfterTerminate, ThrowingRunnable onDispose,
                                 ThrowingRunnable onDisposeAction) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    protected void subscribeActual(ResultObserver s) {
        source.subscribe(new LifecycleObserver(s));
    }

    final class LifecycleObserver implements ResultObserver, Disposable {

        final ResultObserver downstream;

        Disposable upstream;

        LifecycleObserver(ResultObserver downstream) {
            this.downstream = downstream;
        }

        /**
         * If onSubscribe throws, the upstream is disposed and marked DISPOSED, and the downstream
         * gets the error through EmptyDisposable2 instead of receiving this observer.
         */
        @Override public void onNext(Disposable d) {
            try {
                onSubscribe.accept(d);
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                EmptyDisposable2.error(e, downstream);
                return;
            }
            // Sends this wrapper downstream rather than d, so a downstream dispose goes through
            // the onDisposeAction hook.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onNext(this);
            }
        }

        @Override public void onComplete() {
            // Only a failed onSubscribe sets DISPOSED, and the downstream has already had its
            // error then, so this completion is dropped.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            // If onComplete or onAfterTerminate throws, the downstream gets onError instead of
            // onComplete and the onDispose hook is skipped.
            try {
                onComplete.run();
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            runOnDispose();
        }

        @Override public void onError(Throwable e) {
            // Once onSubscribe has failed, the downstream cannot receive a second terminal signal,
            // so this error goes to the global RxPlugins handler.
            if (upstream == DisposableHelper.DISPOSED) {
                RxPlugins.onError(e);
                return;
            }
            // A throwing hook does not replace the original error: both are joined in a
            // CompositeException. If onError throws, onAfterTerminate is skipped.
            try {
                onError.accept(e);
                onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            runOnDispose();
        }

        @Override public void dispose() {
            try {
                onDisposeAction.run();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                RxPlugins.onError(e);
            }
            // The upstream is disposed even when onDisposeAction threw, because the catch only
            // reports the failure.
            upstream.dispose();
        }

        @Override public boolean isDisposed() {
            return upstream.isDisposed();
        }

        void runOnDispose() {
            try {
                onDispose.run();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                RxPlugins.onError(e);
            }
        }
    }
}

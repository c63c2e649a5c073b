/*
 * RxJava Single operator that runs a callback with the upstream Disposable before the downstream
 * observer sees onSubscribe. subscribeActual wraps each observer in a DoOnSubscribeObserver. If
 * the callback throws, the error is logged, the upstream is disposed and the error goes downstream
 * in place of onSubscribe. The done flag then drops a later success and routes a later error to
 * RxPlugins.onError.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class SingleDoOnSubscribe<T> extends Single<T> {

    final SingleSource<T> source;
    final SuccessConsumer<? super Disposable> onSubscribeAction;

    public SingleDoOnSubscribe(SingleSource<T> source, SuccessConsumer<? super Disposable> onSubscribeAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnSubscribeObserver<T>(observer, onSubscribeAction));
    }

    static final class DoOnSubscribeObserver<T> implements SingleObserver<T> {

        final SingleObserver<? super T> downstream;
        final SuccessConsumer<? super Disposable> onSubscribeAction;

        /**
         * Set only when the callback fails; from then on, success is dropped and errors go to
         * RxPlugins.
         */
        boolean done;

        DoOnSubscribeObserver(SingleObserver<? super T> actual, SuccessConsumer<? super Disposable> onSubscribeAction) {
            this.downstream = actual;
            this.onSubscribeAction = onSubscribeAction;
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribeAction.accept(d);
            } catch (Throwable e) {
                ErrorLogger2.logError(e);
                done = true;
                d.dispose();
                RxErrorUtils.emitError(e, downstream);
                return;
            }

            // Forwarded only after the callback returns normally, so downstream never sees
            // onSubscribe before the action has run.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            if (done) {
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxPlugins.onError(e);
                return;
            }

            downstream.onError(e);
        }
    }
}

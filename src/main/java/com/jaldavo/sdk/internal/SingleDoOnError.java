/*
 * Wraps a source so that an error action runs before the error reaches the subscriber.
 * Subscription and success signals pass straight through.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Single;

public final class SingleDoOnError<T> extends Single<T> {

    final Gl4<T> source;

    final SuccessConsumer<? super Throwable> onErrorAction;

    public SingleDoOnError(Gl4<T> source, SuccessConsumer<? super Throwable> onErrorAction) {
        this.source = source;
        this.onErrorAction = onErrorAction;
    }

    @Override
    protected void F(final Ok4<? super T> observer) {
        // Each subscriber gets its own wrapping observer, which is handed to the source's c().
        source.c(new DoOnErrorObserver(observer));
    }

    final class DoOnErrorObserver implements Ok4<T> {

        private final Ok4<? super T> downstream;

        DoOnErrorObserver(Ok4<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void a(bQ0 d) {
            downstream.a(d);
        }

        @Override
        public void onError(Throwable e) {
            // If the action itself throws, that throwable goes to z11.b. Downstream then receives
            // a CompositeException that holds both the original error and the action's failure, so
            // neither is lost.
            try {
                onErrorAction.accept(e);
            } catch (Throwable ex) {
                z11.b(ex);
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }
    }
}

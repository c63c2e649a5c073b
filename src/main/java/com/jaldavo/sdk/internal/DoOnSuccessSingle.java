/*
 * Wraps a source single so that a side-effect callback runs on each success value before the value
 * goes downstream. F subscribes an inner observer to the source. That observer passes the
 * subscription and errors through unchanged, and only its success path calls the callback.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

public final class DoOnSuccessSingle<T> extends Single<T> {
    final Consumer2<? super T> onSuccess;
    final Gl4<T> source;

    public DoOnSuccessSingle(Gl4<T> source, Consumer2<? super T> onSuccess) {
        this.source = source;
        this.onSuccess = onSuccess;
    }

    @Override
    protected void F(Ok4<? super T> singleObserver) {
        this.source.c(new DoOnSuccessObserver(singleObserver));
    }

    final class DoOnSuccessObserver implements Ok4<T> {
        final Ok4<? super T> downstream;

        DoOnSuccessObserver(Ok4<? super T> singleObserver) {
            this.downstream = singleObserver;
        }

        @Override
        public void a(Disposable disposable) {
            this.downstream.a(disposable);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onSuccess(T t) {
            // If the callback throws, the error goes to ErrorLogger2 and then downstream as an
            // error in place of the value. The return keeps downstream from also receiving the
            // value.
            try {
                DoOnSuccessSingle.this.onSuccess.accept(t);
            } catch (Throwable th) {
                ErrorLogger2.handle(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onSuccess(t);
        }
    }
}

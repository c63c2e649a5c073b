/*
 * Observer that only reacts to completion and errors. It stores its upstream Disposable in its own
 * AtomicReference, so dispose and isDisposed act on that reference. Either terminal event runs the
 * matching handler, sends anything the handler throws to RxPlugins.onError, and then marks the
 * reference DISPOSED. With the one-argument constructor, the object is its own error handler and
 * reports each error as OnErrorNotImplementedException.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

public final class ErrorCompleteCallback extends AtomicReference<Disposable>
implements ResultObserver, Disposable, Consumer2<Throwable> {

    private static final long serialVersionUID = -4361286194466301354L;

    final Consumer2<? super Throwable> onError;
    final ThrowingRunnable onComplete;

    public ErrorCompleteCallback(ThrowingRunnable onComplete) {
        // With no error handler supplied, errors go to accept below, which reports them instead of
        // dropping them.
        this.onError = this;
        this.onComplete = onComplete;
    }

    public ErrorCompleteCallback(Consumer2<? super Throwable> onError, ThrowingRunnable onComplete) {
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onNext(Disposable s) {
        // The upstream handle is stored through DisposableHelper.setOnce rather than a plain set,
        // so the handle is installed only through that helper.
        DisposableHelper.setOnce(this, s);
    }

    @Override
    public void onError(Throwable t) {
        try {
            onError.accept(t);
        } catch (Throwable e) {
            // ErrorLogger2.throwIfFatal runs before the handler's exception is forwarded to
            // RxPlugins.onError.
            ErrorLogger2.throwIfFatal(e);
            RxPlugins.onError(e);
        }

        // lazySet marks this terminated after the handler has run, so isDisposed reports true from
        // then on.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void accept(Throwable throwable) {
        // Errors that reach this default handler are wrapped so the global hook can tell an
        // unhandled error apart from one that a handler threw.
        RxPlugins.onError(new OnErrorNotImplementedException(throwable));
    }

    @Override
    public void onComplete() {
        try {
            onComplete.run();
        } catch (Throwable e) {
            ErrorLogger2.throwIfFatal(e);
            RxPlugins.onError(e);
        }

        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }


}

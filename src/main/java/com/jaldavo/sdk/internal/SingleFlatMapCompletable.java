/*
 * Completable operator that takes the source's value, maps it to a CompletableSource2 and
 * subscribes the same observer to that source, so the inner completion or error becomes the
 * downstream result. The observer passes each Disposable it receives to DisposableHelper.set on
 * its own AtomicReference, and isDisposed and dispose work on that same reference.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class SingleFlatMapCompletable<T> extends Completable {
    final Publisher2<T> source;
    final Function3<? super T, ? extends CompletableSource2> mapper;

    public SingleFlatMapCompletable(Publisher2<T> source, Function3<? super T, ? extends CompletableSource2> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override // io.reactivex.Completable
    protected void subscribeActual(ResultObserver observer) {
        // The parent goes to downstream before the source is subscribed, so downstream can dispose
        // it before any value arrives.
        FlatMapCompletableObserver<T> parent = new FlatMapCompletableObserver<>(observer, this.mapper);
        observer.onNext(parent);
        this.source.subscribe(parent);
    }

    static final class FlatMapCompletableObserver<T> extends AtomicReference<Disposable> implements Observer<T>, ResultObserver, Disposable {
        private static final long serialVersionUID = -2177128922851101253L;
        final ResultObserver downstream;
        final Function3<? super T, ? extends CompletableSource2> mapper;

        FlatMapCompletableObserver(ResultObserver actual, Function3<? super T, ? extends CompletableSource2> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override // com.jaldavo.sdk.internal.ResultObserver
        public void onNext(Disposable d) {
            // Called both by downstream setup paths and by the inner completable when it
            // subscribes, always on this observer's own reference.
            DisposableHelper.set(this, d);
        }

        @Override // io.reactivex.disposables.Disposable
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override // com.jaldavo.sdk.internal.ResultObserver
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override // com.jaldavo.sdk.internal.ResultObserver
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override // io.reactivex.Observer
        public void onSuccess(T value) {
            CompletableSource2 cs;
            try {
                // A null from the mapper becomes an error carrying this message.
                cs = ObjectHelper.requireNonNull(this.mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                // Mapper failures are reported and then routed downstream through onError, and
                // nothing further is subscribed.
                ErrorLogger2.report(ex);
                onError(ex);
                return;
            }
            // If downstream disposed while the mapper ran, the inner source is never subscribed.
            if (!isDisposed()) {
                // This observer subscribes to the inner source itself, so the inner onComplete and
                // onError go straight downstream.
                cs.subscribe(this);
            }
        }

        @Override // io.reactivex.disposables.Disposable
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}

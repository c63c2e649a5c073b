/*
 * An Observable that subscribes to source only after the CompletableSource2 named scheduler
 * completes. subscribeActual subscribes a SubscribeOnObserver to that completable. On completion
 * it subscribes an UpstreamObserver to source, and items and terminal events then pass straight
 * downstream. An error from the completable goes downstream and source is never subscribed.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class SingleSubscribeOn3<T> extends Observable<T> {

    final Publisher2<T> source;

    final CompletableSource2 scheduler;

    public SingleSubscribeOn3(Publisher2<T> source, CompletableSource2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        scheduler.subscribe(new SubscribeOnObserver<T>(observer, source));
    }

    /**
     * Doubles as the Disposable handed downstream; the AtomicReference it extends holds the
     * current stage's Disposable.
     */
    static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable>
            implements ResultObserver, Disposable {

        /**
         * AtomicReference is Serializable, so this class declares its own version id.
         */
        private static final long serialVersionUID = 703409937383992161L;

        final Observer<? super T> downstream;

        final Publisher2<T> source;

        SubscribeOnObserver(Observer<? super T> downstream, Publisher2<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Downstream learns of the subscription only when setOnce accepts this first
            // Disposable.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Passes itself as the upstream reference, so both stages share one holder.
            source.subscribe(new UpstreamObserver<T>(this, downstream));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

    static final class UpstreamObserver<T> implements Observer<T> {

        final AtomicReference<Disposable> upstream;

        final Observer<? super T> downstream;

        UpstreamObserver(AtomicReference<Disposable> upstream, Observer<? super T> downstream) {
            this.upstream = upstream;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Stores the source's Disposable in the SubscribeOnObserver reference, the same one
            // its dispose and isDisposed read.
            DisposableHelper.replace(upstream, d);
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}

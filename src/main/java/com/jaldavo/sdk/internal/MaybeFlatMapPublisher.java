/*
 * Turns one value from the source into a stream. When the source reports success, the mapper
 * builds an inner publisher, and the same subscriber object then listens to it, passing each item,
 * completion or error straight downstream. That subscriber is also the downstream's Disposable and
 * holds whichever upstream subscription is current.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class MaybeFlatMapPublisher<T, R> extends Observable<R> {

    final Publisher<T> source;

    final Function3<? super T, ? extends Publisher4<? extends R>> mapper;

    public MaybeFlatMapPublisher(Publisher<T> source, Function3<? super T, ? extends Publisher4<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer2<? super R> s) {
        FlatMapSubscriber<T, R> parent = new FlatMapSubscriber<>(s, mapper);
        // Downstream gets its Disposable before the source is subscribed, so it can dispose even
        // while the source is starting.
        s.onSubscribe(parent);
        source.subscribe(parent);
    }

    static final class FlatMapSubscriber<T, R> extends AtomicReference<Disposable>
            implements Observer2<R>, SingleObserver<T>, Disposable {

        private static final long serialVersionUID = -8948264376121066672L;

        final Observer2<? super R> downstream;

        final Function3<? super T, ? extends Publisher4<? extends R>> mapper;

        FlatMapSubscriber(Observer2<? super R> downstream,
                          Function3<? super T, ? extends Publisher4<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source and the inner publisher both call this method, so once onSuccess
            // subscribes to the inner publisher, the held reference moves from the source's
            // subscription to the inner one.
            DisposableHelper.replace(this, d);
        }

        @Override
        public void onNext(R value) {
            downstream.onNext(value);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            Publisher4<? extends R> p;
            try {
                // If the mapper throws or returns null, the error is logged and ends the stream,
                // and no inner subscription is made.
                p = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable e) {
                ErrorLogger2.log(e);
                downstream.onError(e);
                return;
            }
            p.subscribe(this);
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
}

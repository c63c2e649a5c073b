/*
 * subscribeActual wraps each SingleObserver in a FlatMapObserver and subscribes it to source; on a
 * value, that observer maps it to a new source and subscribes a DownstreamObserver there. The
 * FlatMapObserver is itself the AtomicReference both stages share. It first holds the upstream
 * Disposable, then DownstreamObserver swaps in the inner one, so a dispose() from downstream
 * reaches whichever stage is current. Errors from either stage, and the final value, go directly
 * to the same downstream.
 */
package com.jaldavo.sdk.internal;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Maps the success value of the source into a single-value source and emits that source's success
 * value downstream. Signals {@link NoSuchElementException} if the source completes without a value.
 *
 * @param <T> the source value type
 * @param <R> the result value type
 */
public final class SingleFlatMap<T, R> extends Single<R> {
    final Publisher2<T> source;
    final Function3<? super T, ? extends Publisher<? extends R>> mapper;

    public SingleFlatMap(Publisher2<T> source, Function3<? super T, ? extends Publisher<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> s) {
        source.subscribe(new FlatMapObserver<>(s, mapper));
    }

    static final class FlatMapObserver<T, R> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

        private static final long serialVersionUID = 4827726964688405508L;
        final SingleObserver<? super R> downstream;

        final Function3<? super T, ? extends Publisher<? extends R>> mapper;

        FlatMapObserver(SingleObserver<? super R> actual, Function3<? super T, ? extends Publisher<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // downstream.onSubscribe is called only when setOnce returns true, with this observer
            // as the Disposable downstream can later dispose.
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
            downstream.onError(new NoSuchElementException());
        }

        @Override
        public void onSuccess(T value) {
            Publisher next;

            try {
                // A throwing mapper and a null result both land in the catch. The Throwable is
                // logged through ErrorLogger2 and routed to onError, so downstream sees either the
                // mapper's exception or the requireNonNull failure carrying this message.
                next = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                ErrorLogger2.log(ex);
                onError(ex);
                return;
            }

            // If downstream disposed while the mapper ran, the mapped source is not subscribed and
            // downstream gets no further signal.
            if (!isDisposed()) {
                next.subscribe(new DownstreamObserver<>(this, downstream));
            }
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

    static final class DownstreamObserver<R> implements SingleObserver<R> {

        final AtomicReference<Disposable> disposableRef;

        final SingleObserver<? super R> downstream;

        DownstreamObserver(AtomicReference<Disposable> disposableRef, SingleObserver<? super R> downstream) {
            this.disposableRef = disposableRef;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Replaces the shared reference's content with the inner Disposable; this is the same
            // reference FlatMapObserver.dispose() acts on.
            DisposableHelper.replace(disposableRef, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(R value) {
            downstream.onSuccess(value);
        }
    }
}

/*
 * Emits only the item at a zero-based position of a Publisher4 source, then stops listening.
 * subscribeActual wraps each observer in an ElementAtSubscriber, which counts arriving items,
 * forwards the matching one and disposes the upstream. toSingle instead builds an
 * ElementAtOrDefault over the same source and index with a null default.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class ElementAtMaybe<T> extends Observable<T> implements ToSingleConvertible<T> {

    final Publisher4<T> source;

    final long index;

    public ElementAtMaybe(Publisher4<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Observable<T> toSingle() {
        return RxPlugins.wrapObservable(new ElementAtOrDefault<>(source, index, null, false));
    }


    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ElementAtSubscriber<>(observer, index));
    }

    static final class ElementAtSubscriber<T> implements Observer2<T>, Disposable {

        final Observer<? super T> observer;

        final long index;

        Disposable upstream;

        /**
         * Number of items already skipped; it is compared with index before each increment.
         */
        long count;

        boolean done;

        ElementAtSubscriber(Observer<? super T> actual, long index) {
            this.observer = actual;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                observer.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            if (done) {
                return;
            }
            long c = count;
            // With index 2 and items a, b, c: a moves count to 1, b moves it to 2, and c matches,
            // so c is emitted.
            if (c == index) {
                done = true;
                // The upstream is disposed before the downstream receives the item.
                upstream.dispose();
                observer.onSuccess(t);
            } else {
                count = c + 1;
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second error after termination cannot go downstream, so it goes to the global
                // error handler.
                RxPlugins.reportError(t);
                return;
            }
            done = true;
            observer.onError(t);
        }

        @Override
        public void onComplete() {
            // If the source ends before reaching index, the observer receives only completion and
            // no item.
            if (!done) {
                done = true;
                observer.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}

/*
 * Operator that emits only the item at a zero-based position in the source and then completes. If
 * the source completes first, it emits a default value or fails instead. subscribeActual wraps
 * each downstream observer in an ElementAtSubscriber. That subscriber counts items, disposes the
 * upstream when the target arrives, and uses its done flag so that only one terminal signal
 * reaches downstream.
 */
package com.jaldavo.sdk.internal;

import java.util.NoSuchElementException;
import io.reactivex.disposables.Disposable;

public final class ElementAtOrDefault<T> extends AbstractUpstream<T, T> {
    final long index;
    final T defaultValue;
    final boolean errorIfEmpty;

    public ElementAtOrDefault(Publisher<T> source, long index, T defaultValue, boolean errorIfEmpty) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.errorIfEmpty = errorIfEmpty;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        // The downstream is handed this subscriber rather than the upstream, so a downstream
        // dispose goes through dispose() below.
        this.source.subscribe(new ElementAtOrDefault.ElementAtSubscriber<>(observer, this.index, this.defaultValue, this.errorIfEmpty));
    }

    static final class ElementAtSubscriber<T> implements Observer2<T>, Disposable {
        final Observer2<? super T> downstream;
        final long index;
        final T defaultValue;
        final boolean errorIfEmpty;
        Disposable upstream;
        /**
         * Number of items skipped so far. It is compared with index before it is incremented, so
         * index 2 picks the third item: counts 0 and 1 skip, and 2 matches.
         */
        long count;
        boolean done;

        ElementAtSubscriber(Observer2<? super T> actual, long index, T defaultValue, boolean errorIfEmpty) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
            this.errorIfEmpty = errorIfEmpty;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onNext(T item) {
            if (!this.done) {
                long c = this.count;
                // The upstream is disposed before the item is emitted, so no more items arrive. A
                // negative index never matches, which leaves the outcome to onComplete.
                if (c == this.index) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(item);
                    this.downstream.onComplete();
                } else {
                    this.count = c + 1L;
                }

            }
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                T def = this.defaultValue;
                // With errorIfEmpty set and no default, a source with fewer than index+1 items
                // ends in NoSuchElementException. Otherwise a non-null default is emitted before
                // completing, and a null default completes with no item.
                if (def == null && this.errorIfEmpty) {
                    this.downstream.onError(new NoSuchElementException());
                } else {
                    if (def != null) {
                        this.downstream.onNext(def);
                    }

                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error that arrives after this subscriber has finished cannot go downstream, so it
            // is passed to RxPlugins.onError.
            if (this.done) {
                RxPlugins.onError(t);
            } else {
                this.done = true;
                this.downstream.onError(t);
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }
    }
}

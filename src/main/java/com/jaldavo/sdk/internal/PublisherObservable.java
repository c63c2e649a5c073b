/*
 * RxJava Observable that hands each subscriber directly to a wrapped Publisher4, so all
 * subscription behavior comes from the source.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Observable;

public final class PublisherObservable<T> extends Observable<T> {
    final Publisher4<T> source;

    public PublisherObservable(Publisher4<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer2<? super T> s) {
        this.source.subscribe(s);
    }

}

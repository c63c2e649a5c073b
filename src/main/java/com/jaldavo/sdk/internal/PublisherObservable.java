package com.jaldavo.sdk.internal;

public final class PublisherObservable<T> extends Observable3<T> {
    final Publisher4<T> source;

    public PublisherObservable(Publisher4<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer2<? super T> s) {
        this.source.subscribe(s);
    }

}

package com.jaldavo.sdk.internal;

abstract class UpstreamOperator<T, R> extends Observable2<R> {
    protected final Publisher2<T> upstream;

    UpstreamOperator(Publisher2<T> upstream) {
        this.upstream = upstream;
    }
}

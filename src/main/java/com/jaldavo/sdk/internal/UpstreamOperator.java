/*
 * Base Observable holding the upstream Publisher2 that subclasses read from.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Observable;

abstract class UpstreamOperator<T, R> extends Observable<R> {
    protected final Publisher2<T> upstream;

    UpstreamOperator(Publisher2<T> upstream) {
        this.upstream = upstream;
    }
}

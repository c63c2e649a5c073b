/*
 * Single-method source that receives an RxJava MaybeEmitter and may throw any exception.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.MaybeEmitter;

public interface EmitterSource<T> {
    void subscribe(MaybeEmitter<T> maybeEmitter) throws Exception;
}

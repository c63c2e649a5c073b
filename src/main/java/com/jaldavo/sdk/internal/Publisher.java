/*
 * Source that pushes its result to an RxJava SingleObserver of T or any supertype.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.SingleObserver;

public interface Publisher<T> {
    void subscribe(SingleObserver<? super T> singleObserver);
}

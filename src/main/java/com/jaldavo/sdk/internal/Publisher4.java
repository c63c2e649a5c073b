/*
 * Generic subscribe contract accepting an Observer2 of T or any supertype of T.
 */
package com.jaldavo.sdk.internal;

public interface Publisher4<T> {
    void subscribe(Observer2<? super T> observer2);

}

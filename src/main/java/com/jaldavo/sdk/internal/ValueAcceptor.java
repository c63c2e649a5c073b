/*
 * Generic single-method callback that receives one value of type T.
 */
package com.jaldavo.sdk.internal;

public interface ValueAcceptor<T> {
    public void accept(T value);
}

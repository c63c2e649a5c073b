/*
 * Generic single-method interface that returns a value of type T on each get call.
 */
package com.jaldavo.sdk.internal;

public interface ValueSupplier<T> {
    T get();
}

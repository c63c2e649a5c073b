/*
 * Starts work that hands a T to success or an Exception to failure.
 */
package com.jaldavo.sdk.internal;

public interface AsyncOperation<T> {
    void enqueue(Callback10<T> success, Callback10<Exception> failure);
}

/*
 * Sink subtype that redeclares poll with the element type T as its return type.
 */
package com.jaldavo.sdk.internal;

public interface PollableQueue<T> extends Sink<T> {
    @Override
    T poll();
}

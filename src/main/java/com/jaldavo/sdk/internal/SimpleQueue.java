package com.jaldavo.sdk.internal;

/**
 * A very simple queue interface.
 *
 * @param <T> the value type
 */
public interface SimpleQueue<T> {

    /**
     * Offer an item to the queue.
     *
     * @param value the value to put on the queue
     */
    void offer(T value);

    /**
     * Poll an item from the queue.
     *
     * @return the polled item
     */
    T poll();
}

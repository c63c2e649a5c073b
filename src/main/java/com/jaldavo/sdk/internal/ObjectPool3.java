/*
 * Declares a pool of reusable instances: acquire one, release one, or release several from an
 * array with a count.
 */
package com.jaldavo.sdk.internal;

interface ObjectPool3<T> {
    boolean release(T instance);

    void releaseAll(T[] instances, int count);

    T acquire();
}

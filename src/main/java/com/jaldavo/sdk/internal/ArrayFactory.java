/*
 * Maps an int to a value; arrayCreator shares one factory that makes Object arrays of that size.
 */
package com.jaldavo.sdk.internal;

public interface ArrayFactory<T> {
    T get(int i);

    @SuppressWarnings("unchecked")
    static <T> ArrayFactory<T[]> arrayCreator() {
        return (ArrayFactory<T[]>) ARRAY_CREATOR;
    }

    ArrayFactory<?> ARRAY_CREATOR = size -> new Object[size];
}

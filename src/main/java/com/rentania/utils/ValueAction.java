/*
 * A callback that receives one value of type T when called.
 */
package com.rentania.utils;

public interface ValueAction<T> {
    void call(T value);
}

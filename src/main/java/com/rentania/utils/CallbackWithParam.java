/*
 * Like the plain callback, but it passes one value of type T.
 */
package com.rentania.utils;

public interface CallbackWithParam<T>{
    void call(T param);
}

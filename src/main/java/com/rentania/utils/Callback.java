/*
 * A callback that takes no arguments and returns nothing.
 */
package com.rentania.utils;

public interface Callback {
    void call();
}

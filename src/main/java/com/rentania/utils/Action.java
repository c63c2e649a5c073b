/*
 * A callback with no arguments and no result, run through call.
 */
package com.rentania.utils;

public interface Action {
    void call();
}

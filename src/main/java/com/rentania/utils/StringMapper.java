package com.rentania.utils;

/**
 * Casting String to other type
 */
public interface StringMapper<T> {
    /**
     * Converts one input string into a value of type T.
     */
    T map(String input);
}

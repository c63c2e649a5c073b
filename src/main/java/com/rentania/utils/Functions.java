package com.rentania.utils;

/**
 * Function types for the collection helpers of IterableUtils.
 */
public final class Functions {

    private Functions() {
    }

    /**
     * Maps a value to a result; the predicates of IterableUtils return Boolean.
     */
    public interface Function<T, R> {
        R apply(T t);
    }
}

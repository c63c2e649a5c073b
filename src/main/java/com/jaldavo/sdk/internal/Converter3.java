package com.jaldavo.sdk.internal;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface Converter3<I,O> {
    /**
     * Converts value of type {@code I} to value of type {@code O}.
     */
     O apply( I value);
}

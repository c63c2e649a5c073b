/*
 * Abstract filter that pairs a fixed class with a match test defined by subclasses.
 */
package com.jaldavo.sdk.internal;

public abstract class ItemFilter2 {
    public final Class<?> filterType;
    public abstract boolean matches(EmptyCallback item);
    public ItemFilter2(Class<?> type) {
        this.filterType = type;
    }
}

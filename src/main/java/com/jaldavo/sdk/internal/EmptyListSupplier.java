/*
 * Singleton enum that returns a fresh empty ArrayList from both call and apply, ignoring apply's
 * argument, so no two callers ever share a list.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public enum EmptyListSupplier implements Callable<List<Object>>, Function3<Object, List<Object>> {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> asCallable() {
        // The raw cast lets the one INSTANCE serve any element type, because every list it returns
        // starts empty.
        return (Callable) INSTANCE;
    }

    @Override
    public List<Object> apply(Object o) throws Exception {
        return new ArrayList<>();
    }

    @Override
    public List<Object> call() throws Exception {
        return new ArrayList<>();
    }
}

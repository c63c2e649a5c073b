/*
 * Adapts a Supplier to a Provider: it returns the supplier unchanged when it already is a
 * Provider, and otherwise wraps it so that each get() delegates to it.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProviderUtils {
    public static <T> Provider<T> ensureProvider(final Supplier<T> supplier) {
        // A null supplier fails here rather than later inside get().
        Preconditions.checkNotNull(supplier);
        if (supplier instanceof Provider) {
            return (Provider) supplier;
        }
        return new Provider<T>() {
            @Override
            public T get() {
                return supplier.get();
            }
        };
    }
}

/*
 * Wraps a provider so its value is computed once and then reused: get runs under the object lock,
 * calls the delegate only on the first call, stores the result and drops the delegate reference.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    /**
     * A private sentinel object marks that no value exists yet, so even a null result from the
     * delegate counts as cached and is not recomputed.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Returns a {@link Provider} that caches the value from the given delegate provider.
     */
    public static <T> Provider<T> of(Provider<T> delegate) {
        // Providers that already return a single value are passed back as they are rather than
        // wrapped a second time.
        if (delegate instanceof DoubleCheck || delegate instanceof FixedProvider) {
            return delegate;
        }
        return new DoubleCheck<T>(Preconditions.checkNotNull(delegate));
    }

    @Override
    public synchronized T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            Provider<T> provider = this.provider;
            if (provider == null) {
                return (T) instance;
            }
            result = provider.get();
            instance = result;
            this.provider = null;
        }
        return (T) result;
    }
}

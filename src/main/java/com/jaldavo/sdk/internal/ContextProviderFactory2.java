/*
 * Dagger factory that builds a UserPrefsDataSource by passing a Context from its provider to
 * ServicesFactory.createDataStore.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ContextProviderFactory2 implements Factory<UserPrefsDataSource> {

    private final ServicesFactory factory;

    private final Provider<Context> contextProvider;

    private ContextProviderFactory2(ServicesFactory servicesFactory, Provider<Context> provider) {
        this.factory = servicesFactory;
        this.contextProvider = provider;
    }

    public static ContextProviderFactory2 create(ServicesFactory servicesFactory, Provider<Context> provider) {
        return new ContextProviderFactory2(servicesFactory, provider);
    }

    /**
     * Fails with a NullPointerException if createDataStore returns null, so callers never receive
     * null.
     */
    public static UserPrefsDataSource proxyCreateDataStore(ServicesFactory servicesFactory, Context context) {
        return Preconditions.checkNotNull(servicesFactory.createDataStore(context));
    }

    /**
     * Fetches the Context on each call and makes a new createDataStore call; this class caches
     * nothing.
     */
    @Override
    public UserPrefsDataSource get() {
        return proxyCreateDataStore(this.factory, this.contextProvider.get());
    }
}

/*
 * Dagger factory that returns AppModule.createCache as the LevelsCache, after
 * Preconditions.checkNotNull. Each get call invokes createCache again, so whether one cache
 * instance is reused is up to the component.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ServiceProviderFactory5 implements Factory<LevelsCache> {
    private final AppModule module;

    private ServiceProviderFactory5(final AppModule module) {
        this.module = module;
    }

    public static ServiceProviderFactory5 create(final AppModule module) {
        return new ServiceProviderFactory5(module);
    }

    public static LevelsCache provideService(final AppModule instance) {
        return Preconditions.checkNotNull(instance.createCache());
    }

    @Override
    public LevelsCache get() {
        return provideService(this.module);
    }
}

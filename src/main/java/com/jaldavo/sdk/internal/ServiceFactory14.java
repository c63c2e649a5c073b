/*
 * Dagger factory that yields a ProvidedService. On each get it pulls a PuzzleRepository3 from its
 * provider and passes that to the module's createService.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceFactory14 implements Factory<ProvidedService> {
    private final ActivityComponentFactory module;

    private final Provider<PuzzleRepository3> provider;

    private ServiceFactory14(ActivityComponentFactory module, Provider<PuzzleRepository3> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ProvidedService get() {
        // Because the provider is queried on every call, each get can receive a different
        // repository instance.
        return provideService(this.module, this.provider.get());
    }

    public static ServiceFactory14 create(ActivityComponentFactory module, Provider<PuzzleRepository3> provider) {
        return new ServiceFactory14(module, provider);
    }

    public static ProvidedService provideService(ActivityComponentFactory instance, PuzzleRepository3 provider) {
        // checkNotNull throws if the module returns null, so get never yields null.
        return Preconditions.checkNotNull(instance.createService(provider));
    }
}

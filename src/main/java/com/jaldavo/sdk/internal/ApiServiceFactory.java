/*
 * Factory that builds an AchievementsRouter through ApiModule.provideApi, using a
 * NavigationListener drawn from a provider.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiServiceFactory implements Factory<AchievementsRouter> {
    private final ApiModule module;
    private final Provider<NavigationListener> navigationListenerProvider;

    private ApiServiceFactory(ApiModule module, Provider<NavigationListener> navigationListenerProvider) {
        this.module = module;
        this.navigationListenerProvider = navigationListenerProvider;
    }

    public static ApiServiceFactory create(ApiModule module, Provider<NavigationListener> navigationListenerProvider) {
        return new ApiServiceFactory(module, navigationListenerProvider);
    }

    /**
     * Static, so callers that already hold a listener need no factory instance.
     * Preconditions.checkNotNull makes a null return from the module fail here.
     */
    public static AchievementsRouter provideApiService(ApiModule module, NavigationListener navigationListener) {
        return Preconditions.checkNotNull(module.provideApi(navigationListener));
    }

    @Override
    public AchievementsRouter get() {
        // Draws a listener from the provider and asks the module again on every call. Any reuse
        // depends on that provider and module.
        return provideApiService(module, navigationListenerProvider.get());
    }
}

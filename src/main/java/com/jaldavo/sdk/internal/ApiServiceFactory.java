package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ApiServiceFactory implements DaggerFactory<AchievementsRouter> {
    private final ApiModule module;
    private final InstanceProvider<NavigationListener> navigationListenerProvider;

    private ApiServiceFactory(ApiModule module, InstanceProvider<NavigationListener> navigationListenerProvider) {
        this.module = module;
        this.navigationListenerProvider = navigationListenerProvider;
    }

    public static ApiServiceFactory create(ApiModule module, InstanceProvider<NavigationListener> navigationListenerProvider) {
        return new ApiServiceFactory(module, navigationListenerProvider);
    }

    public static AchievementsRouter provideApiService(ApiModule module, NavigationListener navigationListener) {
        return Preconditions.checkNotNull(module.provideApi(navigationListener));
    }

    @Override
    public AchievementsRouter get() {
        return provideApiService(module, navigationListenerProvider.get());
    }
}

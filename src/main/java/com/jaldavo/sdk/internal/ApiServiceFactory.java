package com.jaldavo.sdk.internal;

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
        return Preconditions5.checkNotNull(module.provideApi(navigationListener));
    }

    @Override
    public AchievementsRouter get() {
        return provideApiService(module, navigationListenerProvider.get());
    }
}

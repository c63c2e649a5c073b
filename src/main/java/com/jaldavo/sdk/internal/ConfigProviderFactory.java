package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ConfigProviderFactory implements DaggerFactory<SubscriptionHandler> {
    private final ServiceModule3 module;
    private final InstanceProvider<AnalyticsManager> analyticsManagerProvider;

    private ConfigProviderFactory(ServiceModule3 module, InstanceProvider<AnalyticsManager> analyticsManagerProvider) {
        this.module = module;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static ConfigProviderFactory create(ServiceModule3 module, InstanceProvider<AnalyticsManager> analyticsManagerProvider) {
        return new ConfigProviderFactory(module, analyticsManagerProvider);
    }

    public static SubscriptionHandler provideConfig(ServiceModule3 module, AnalyticsManager analyticsManager) {
        return Preconditions.checkNotNull(module.createConfig(analyticsManager));
    }

    @Override
    public SubscriptionHandler get() {
        return provideConfig(module, analyticsManagerProvider.get());
    }
}

/*
 * Factory that builds a SubscriptionHandler through ServiceModule3.createConfig, using an
 * AnalyticsManager drawn from a provider.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigProviderFactory implements Factory<SubscriptionHandler> {
    private final ServiceModule3 module;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private ConfigProviderFactory(ServiceModule3 module, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.module = module;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static ConfigProviderFactory create(ServiceModule3 module, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new ConfigProviderFactory(module, analyticsManagerProvider);
    }

    /**
     * Static, so callers that already hold an AnalyticsManager need no instance. checkNotNull
     * throws NullPointerException if the module returns null.
     */
    public static SubscriptionHandler provideConfig(ServiceModule3 module, AnalyticsManager analyticsManager) {
        return Preconditions.checkNotNull(module.createConfig(analyticsManager));
    }

    @Override
    public SubscriptionHandler get() {
        // Draws from the provider and asks the module again on every call. Sharing depends on the
        // provider and module.
        return provideConfig(module, analyticsManagerProvider.get());
    }
}

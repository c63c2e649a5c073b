/*
 * Dagger factory that builds an AnalyticsTracker. Each get() pulls an AnalyticsManager and a
 * BoostsAnalytics from their providers and hands them to the module's provider method; the static
 * provide method does the same with ready instances, and both paths pass the result through
 * ProvisionChecks.checkNotNull before returning it.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class HelperProviderFactory implements Factory<AnalyticsTracker> {
    private final AppModule module;
    private final Provider<AnalyticsManager> pkProvider;
    private final Provider<BoostsAnalytics> ghProvider;

    /**
     * Private, so instances come only from create().
     */
    private HelperProviderFactory(AppModule module, Provider<AnalyticsManager> pkProvider, Provider<BoostsAnalytics> ghProvider) {
        this.module = module;
        this.pkProvider = pkProvider;
        this.ghProvider = ghProvider;
    }

    public static HelperProviderFactory create(AppModule module, Provider<AnalyticsManager> pkProvider, Provider<BoostsAnalytics> ghProvider) {
        return new HelperProviderFactory(module, pkProvider, ghProvider);
    }

    public static AnalyticsTracker provide(AppModule module, AnalyticsManager analyticsManager, BoostsAnalytics boostsAnalytics) {
        AnalyticsTracker tracker = module.provideAnalyticsTracker(analyticsManager, boostsAnalytics);
        return ProvisionChecks.checkNotNull(tracker);
    }

    @Override
    public AnalyticsTracker get() {
        // Fetches both dependencies from their providers on every call, so how often they are
        // recreated depends on those providers.
        return provide(module, pkProvider.get(), ghProvider.get());
    }
}

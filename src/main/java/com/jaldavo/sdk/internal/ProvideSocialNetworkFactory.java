/*
 * Dagger factory that builds a SocialNetwork through the SocialModule from two analytics
 * dependencies. A new value is taken from each provider on every get.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideSocialNetworkFactory implements Factory<SocialNetwork> {
    private final SocialModule module;
    private final Provider<AnalyticsTracker2> analyticsTracker;
    private final Provider<AnalyticsManager> analyticsManager;

    private ProvideSocialNetworkFactory(SocialModule module, Provider<AnalyticsTracker2> analyticsTracker, Provider<AnalyticsManager> analyticsManager) {
        this.module = module;
        this.analyticsTracker = analyticsTracker;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public SocialNetwork get() {
        // Takes the tracker before the manager, in argument order, and then delegates to the
        // static method.
        return provideInstance(this.module, this.analyticsTracker.get(), this.analyticsManager.get());
    }

    public static ProvideSocialNetworkFactory create(SocialModule module, Provider<AnalyticsTracker2> analyticsTracker, Provider<AnalyticsManager> analyticsManager) {
        return new ProvideSocialNetworkFactory(module, analyticsTracker, analyticsManager);
    }

    /**
     * Usable without a factory instance; a null SocialNetwork from the module throws
     * NullPointerException.
     */
    public static SocialNetwork provideInstance(SocialModule module, AnalyticsTracker2 analyticsTracker, AnalyticsManager analyticsManager) {
        return Preconditions.checkNotNull(module.createSocialNetwork(analyticsTracker, analyticsManager));
    }
}

/*
 * Dagger factory that builds a GoogleUmpConsent by passing a state holder, a logger and an
 * analytics manager to SdkModule.createGoogleUmpConsent. get() resolves the three providers in
 * that order on every call and hands the values to the static provide. Callers that already hold
 * the instances can call provide directly. If the module returns null, the Preconditions check
 * throws instead of returning it.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceFactory5 implements Factory<GoogleUmpConsent>
{
    private final SdkModule module;
    private final Provider<StateHolder2> stateHolderProvider;
    private final Provider<Logger9> loggerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private ServiceFactory5(SdkModule module, Provider<StateHolder2> stateHolderProvider, Provider<Logger9> loggerProvider, Provider<AnalyticsManager> analyticsManagerProvider)
    {
        this.module = module;
        this.stateHolderProvider = stateHolderProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public GoogleUmpConsent get() {
        // The providers are queried on each get() rather than at construction, so the dependencies
        // are resolved only when a consent object is requested.
        return provide(this.module, this.stateHolderProvider.get(), this.loggerProvider.get(), this.analyticsManagerProvider.get());
    }

    public static ServiceFactory5 create(SdkModule module, Provider<StateHolder2> stateHolderProvider, Provider<Logger9> loggerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new ServiceFactory5(module, stateHolderProvider, loggerProvider, analyticsManagerProvider);
    }

    public static GoogleUmpConsent provide(SdkModule module, StateHolder2 stateHolder, Logger9 logger, AnalyticsManager analyticsManager) {
        return Preconditions.checkNotNull(module.createGoogleUmpConsent(stateHolder, logger, analyticsManager));
    }
}

/*
 * Dagger factory that builds a RecipeEventRewardPresenter by asking the RecipeEventRewardComponent
 * to create it from six dependencies. create stores the component and six providers. Each get()
 * reads every provider once and passes the values to proxyProvideService, which calls
 * createPresenter and rejects a null result through Preconditions.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceFactory13 implements Factory<RecipeEventRewardPresenter> {
    /**
     * Supplies the PurchaseManager that becomes createPresenter's first argument; each provider
     * field supplies the type in its generic parameter.
     */
    private final Provider<PurchaseManager> appConfigProvider;
    private final Provider<BillingSystem2> networkClientProvider;
    private final Provider<TopBarHelper> analyticsProvider;
    private final Provider<SoundManager> sessionProvider;
    /**
     * Component whose createPresenter builds the presenter.
     */
    private final RecipeEventRewardComponent serviceModule;
    private final Provider<PuzzleRepository3> storageProvider;
    private final Provider<RewardListener5> loggerProvider;

    /**
     * Private, so instances come only through create. Provider order is PurchaseManager,
     * BillingSystem2, PuzzleRepository3, TopBarHelper, SoundManager, RewardListener5, matching
     * createPresenter's parameters.
     */
    private ServiceFactory13(RecipeEventRewardComponent serviceModule, Provider<PurchaseManager> appConfigProvider, Provider<BillingSystem2> networkClientProvider, Provider<PuzzleRepository3> storageProvider, Provider<TopBarHelper> analyticsProvider, Provider<SoundManager> sessionProvider, Provider<RewardListener5> loggerProvider) {
        this.serviceModule = serviceModule;
        this.appConfigProvider = appConfigProvider;
        this.networkClientProvider = networkClientProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ServiceFactory13 create(RecipeEventRewardComponent serviceModule, Provider<PurchaseManager> appConfigProvider, Provider<BillingSystem2> networkClientProvider, Provider<PuzzleRepository3> storageProvider, Provider<TopBarHelper> analyticsProvider, Provider<SoundManager> sessionProvider, Provider<RewardListener5> loggerProvider) {
        return new ServiceFactory13(serviceModule, appConfigProvider, networkClientProvider, storageProvider, analyticsProvider, sessionProvider, loggerProvider);
    }

    public static RecipeEventRewardPresenter proxyProvideService(RecipeEventRewardComponent serviceModule, PurchaseManager appConfig, BillingSystem2 networkClient, PuzzleRepository3 storage, TopBarHelper analytics, SoundManager session, RewardListener5 logger) {
        // Throws NullPointerException if createPresenter returns null, so get never hands out a
        // null presenter.
        return Preconditions.checkNotNull(serviceModule.createPresenter(appConfig, networkClient, storage, analytics, session, logger));
    }

    @Override
    public RecipeEventRewardPresenter get() {
        // Providers are read in argument order, so any that construct their value on demand do so
        // in that order on every call.
        return proxyProvideService(this.serviceModule, this.appConfigProvider.get(), this.networkClientProvider.get(), this.storageProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.loggerProvider.get());
    }
}

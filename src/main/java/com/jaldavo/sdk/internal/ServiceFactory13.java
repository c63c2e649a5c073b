package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ServiceFactory13 implements DaggerFactory<RecipeEventRewardPresenter> {
    private final xl3<PurchaseManager> appConfigProvider;
    private final xl3<BillingSystem2> networkClientProvider;
    private final xl3<TopBarHelper> analyticsProvider;
    private final xl3<SoundManager> sessionProvider;
    private final RecipeEventRewardComponent serviceModule;
    private final xl3<PuzzleRepository3> storageProvider;
    private final xl3<RewardListener5> loggerProvider;

    private ServiceFactory13(RecipeEventRewardComponent serviceModule, xl3<PurchaseManager> appConfigProvider, xl3<BillingSystem2> networkClientProvider, xl3<PuzzleRepository3> storageProvider, xl3<TopBarHelper> analyticsProvider, xl3<SoundManager> sessionProvider, xl3<RewardListener5> loggerProvider) {
        this.serviceModule = serviceModule;
        this.appConfigProvider = appConfigProvider;
        this.networkClientProvider = networkClientProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ServiceFactory13 create(RecipeEventRewardComponent serviceModule, xl3<PurchaseManager> appConfigProvider, xl3<BillingSystem2> networkClientProvider, xl3<PuzzleRepository3> storageProvider, xl3<TopBarHelper> analyticsProvider, xl3<SoundManager> sessionProvider, xl3<RewardListener5> loggerProvider) {
        return new ServiceFactory13(serviceModule, appConfigProvider, networkClientProvider, storageProvider, analyticsProvider, sessionProvider, loggerProvider);
    }

    public static RecipeEventRewardPresenter proxyProvideService(RecipeEventRewardComponent serviceModule, PurchaseManager appConfig, BillingSystem2 networkClient, PuzzleRepository3 storage, TopBarHelper analytics, SoundManager session, RewardListener5 logger) {
        return Preconditions.checkNotNull(serviceModule.createPresenter(appConfig, networkClient, storage, analytics, session, logger));
    }

    @Override
    public RecipeEventRewardPresenter get() {
        return proxyProvideService(this.serviceModule, this.appConfigProvider.get(), this.networkClientProvider.get(), this.storageProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.loggerProvider.get());
    }
}

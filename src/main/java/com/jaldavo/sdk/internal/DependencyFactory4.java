package com.jaldavo.sdk.internal;

public final class DependencyFactory4 implements DaggerFactory<AboutPresenter> {
    private final AboutModule module;
    private final xl3<SupportActions> supportActionsProvider;
    private final xl3<GdprContract> gdprContractProvider;
    private final xl3<AnalyticsManager> analyticsManagerProvider;
    private final xl3<GamePreferences> gamePreferencesProvider;
    private final xl3<FileLogger> fileLoggerProvider;
    private final xl3<SocialNetwork> socialNetworkProvider;
    private final xl3<AboutDependency> aboutDependencyProvider;
    private final xl3<AsyncGate> asyncGateProvider;

    private DependencyFactory4(AboutModule aboutModule, xl3<SupportActions> provider, xl3<GdprContract> provider2, xl3<AnalyticsManager> provider3, xl3<GamePreferences> provider4, xl3<FileLogger> provider5, xl3<SocialNetwork> provider6, xl3<AboutDependency> provider7, xl3<AsyncGate> provider8) {
        this.module = aboutModule;
        this.supportActionsProvider = provider;
        this.gdprContractProvider = provider2;
        this.analyticsManagerProvider = provider3;
        this.gamePreferencesProvider = provider4;
        this.fileLoggerProvider = provider5;
        this.socialNetworkProvider = provider6;
        this.aboutDependencyProvider = provider7;
        this.asyncGateProvider = provider8;
    }

    public static DependencyFactory4 create(AboutModule aboutModule, xl3<SupportActions> provider, xl3<GdprContract> provider2, xl3<AnalyticsManager> provider3, xl3<GamePreferences> provider4, xl3<FileLogger> provider5, xl3<SocialNetwork> provider6, xl3<AboutDependency> provider7, xl3<AsyncGate> provider8) {
        return new DependencyFactory4(aboutModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static AboutPresenter provide(AboutModule aboutModule, SupportActions supportActions, GdprContract gdprContract, AnalyticsManager analyticsManager, GamePreferences gamePreferences, FileLogger fileLogger, SocialNetwork socialNetwork, AboutDependency aboutDependency, AsyncGate asyncGate) {
        return ue3.e(aboutModule.createPresenter(supportActions, gdprContract, analyticsManager, gamePreferences, fileLogger, socialNetwork, aboutDependency, asyncGate));
    }

    @Override
    public AboutPresenter get() {
        return provide(this.module, this.supportActionsProvider.get(), this.gdprContractProvider.get(), this.analyticsManagerProvider.get(), this.gamePreferencesProvider.get(), this.fileLoggerProvider.get(), this.socialNetworkProvider.get(), this.aboutDependencyProvider.get(), this.asyncGateProvider.get());
    }
}

/*
 * Builds an AboutPresenter for a dependency-injection graph by taking one instance from each of
 * eight providers and passing them, with the stored module, to the module's createPresenter
 * method. The static provide method does the construction, and get only resolves the providers
 * before calling it. Nothing is cached: each get call asks every provider again and calls
 * createPresenter again.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DependencyFactory4 implements Factory<AboutPresenter> {
    private final AboutModule module;
    private final Provider<SupportActions> supportActionsProvider;
    private final Provider<GdprContract> gdprContractProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<GameSettings> gamePreferencesProvider;
    private final Provider<FileLogger> fileLoggerProvider;
    private final Provider<SocialNetwork> socialNetworkProvider;
    private final Provider<AboutDependency> aboutDependencyProvider;
    private final Provider<AsyncGate> asyncGateProvider;

    private DependencyFactory4(AboutModule aboutModule, Provider<SupportActions> provider, Provider<GdprContract> provider2, Provider<AnalyticsManager> provider3, Provider<GameSettings> provider4, Provider<FileLogger> provider5, Provider<SocialNetwork> provider6, Provider<AboutDependency> provider7, Provider<AsyncGate> provider8) {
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

    /**
     * Public creation goes through this static method because the constructor is private; it only
     * stores the module and providers, so no provider is resolved until get runs.
     */
    public static DependencyFactory4 create(AboutModule aboutModule, Provider<SupportActions> provider, Provider<GdprContract> provider2, Provider<AnalyticsManager> provider3, Provider<GameSettings> provider4, Provider<FileLogger> provider5, Provider<SocialNetwork> provider6, Provider<AboutDependency> provider7, Provider<AsyncGate> provider8) {
        return new DependencyFactory4(aboutModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static AboutPresenter provide(AboutModule aboutModule, SupportActions supportActions, GdprContract gdprContract, AnalyticsManager analyticsManager, GameSettings gamePreferences, FileLogger fileLogger, SocialNetwork socialNetwork, AboutDependency aboutDependency, AsyncGate asyncGate) {
        // checkNotNullFromProvides throws if createPresenter returns null, so callers of provide
        // and get never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(aboutModule.createPresenter(supportActions, gdprContract, analyticsManager, gamePreferences, fileLogger, socialNetwork, aboutDependency, asyncGate));
    }

    @Override
    public AboutPresenter get() {
        // Providers are resolved left to right, supportActions first and asyncGate last; if any
        // provider throws, the remaining ones are not asked and createPresenter is not called.
        return provide(this.module, this.supportActionsProvider.get(), this.gdprContractProvider.get(), this.analyticsManagerProvider.get(), this.gamePreferencesProvider.get(), this.fileLoggerProvider.get(), this.socialNetworkProvider.get(), this.aboutDependencyProvider.get(), this.asyncGateProvider.get());
    }
}

/*
 * Dagger factory that produces a MissionsProvider from a ClientModule and twelve dependencies.
 * create stores the module and the twelve providers unchanged. Each get call resolves every
 * provider in declaration order and forwards the results to the static provide, which calls
 * ClientModule.provideMissionsProvider. Nothing is cached, so whether repeated get calls share
 * dependency instances depends only on the providers passed to create.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Field order mirrors the parameter order of create, provide and get, which keeps the long
 * argument lists aligned when a dependency is added or removed.
 */
public final class DashboardProvider implements Factory<MissionsProvider> {
    /**
     * Module whose provideMissionsProvider method does the construction; it is held directly
     * rather than through a Provider because it is invoked on every get, not resolved.
     */
    private final ClientModule module;

    /**
     * Each Provider field supplies one argument of provideMissionsProvider, from configProvider
     * for the first to playerControllerProvider for the last.
     */
    private final Provider<ConfigProvider2> configProvider;

    private final Provider<PuzzleRepository3> puzzleRepositoryProvider;

    private final Provider<DownloadInteractor> downloadInteractorProvider;

    private final Provider<RewardCalculator> rewardCalculatorProvider;

    private final Provider<BackendApi> backendApiProvider;

    private final Provider<MissionsStore> missionsStoreProvider;

    private final Provider<EmailSubscriptionManager> emailSubscriptionManagerProvider;

    private final Provider<SocialNetwork> socialNetworkProvider;

    private final Provider<LanviTec> lanviTecProvider;

    private final Provider<VipAccountStorage> vipAccountStorageProvider;

    private final Provider<AppDataStore> appDataStoreProvider;

    private final Provider<PlayerController2> playerControllerProvider;

    /**
     * Private so instances come only from create; every argument is stored as is, with no null
     * checks.
     */
    private DashboardProvider(final ClientModule module, final Provider<ConfigProvider2> configProvider,
                              final Provider<PuzzleRepository3> puzzleRepositoryProvider, final Provider<DownloadInteractor> downloadInteractorProvider,
                              final Provider<RewardCalculator> rewardCalculatorProvider, final Provider<BackendApi> backendApiProvider,
                              final Provider<MissionsStore> missionsStoreProvider, final Provider<EmailSubscriptionManager> emailSubscriptionManagerProvider,
                              final Provider<SocialNetwork> socialNetworkProvider, final Provider<LanviTec> lanviTecProvider,
                              final Provider<VipAccountStorage> vipAccountStorageProvider, final Provider<AppDataStore> appDataStoreProvider,
                              final Provider<PlayerController2> playerControllerProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.puzzleRepositoryProvider = puzzleRepositoryProvider;
        this.downloadInteractorProvider = downloadInteractorProvider;
        this.rewardCalculatorProvider = rewardCalculatorProvider;
        this.backendApiProvider = backendApiProvider;
        this.missionsStoreProvider = missionsStoreProvider;
        this.emailSubscriptionManagerProvider = emailSubscriptionManagerProvider;
        this.socialNetworkProvider = socialNetworkProvider;
        this.lanviTecProvider = lanviTecProvider;
        this.vipAccountStorageProvider = vipAccountStorageProvider;
        this.appDataStoreProvider = appDataStoreProvider;
        this.playerControllerProvider = playerControllerProvider;
    }

    /**
     * Static entry point for obtaining the factory; adding a dependency means extending this
     * signature, the constructor, provide and the get call together.
     */
    public static DashboardProvider create(final ClientModule module,
                                           final Provider<ConfigProvider2> configProvider, final Provider<PuzzleRepository3> puzzleRepositoryProvider,
                                           final Provider<DownloadInteractor> downloadInteractorProvider, final Provider<RewardCalculator> rewardCalculatorProvider,
                                           final Provider<BackendApi> backendApiProvider, final Provider<MissionsStore> missionsStoreProvider,
                                           final Provider<EmailSubscriptionManager> emailSubscriptionManagerProvider, final Provider<SocialNetwork> socialNetworkProvider,
                                           final Provider<LanviTec> lanviTecProvider, final Provider<VipAccountStorage> vipAccountStorageProvider,
                                           final Provider<AppDataStore> appDataStoreProvider, final Provider<PlayerController2> playerControllerProvider) {
        return new DashboardProvider(module, configProvider, puzzleRepositoryProvider, downloadInteractorProvider, rewardCalculatorProvider, backendApiProvider, missionsStoreProvider, emailSubscriptionManagerProvider, socialNetworkProvider, lanviTecProvider, vipAccountStorageProvider, appDataStoreProvider, playerControllerProvider);
    }

    /**
     * Accepts already resolved instances so a MissionsProvider can be built without Providers;
     * checkNotNullFromProvides throws if the module method returns null, so a returned value is
     * never null.
     */
    public static MissionsProvider provide(final ClientModule module,
                                           final ConfigProvider2 config, final PuzzleRepository3 puzzleRepository, final DownloadInteractor downloadInteractor,
                                           final RewardCalculator rewardCalculator, final BackendApi backendApi, final MissionsStore missionsStore,
                                           final EmailSubscriptionManager emailSubscriptionManager, final SocialNetwork socialNetwork,
                                           final LanviTec lanviTec, final VipAccountStorage vipAccountStorage, final AppDataStore appDataStore,
                                           final PlayerController2 playerController) {
        return Preconditions.checkNotNullFromProvides(module.provideMissionsProvider(config, puzzleRepository, downloadInteractor, rewardCalculator, backendApi, missionsStore, emailSubscriptionManager, socialNetwork, lanviTec, vipAccountStorage, appDataStore, playerController));
    }

    /**
     * Each call invokes get on all twelve providers before construction, so a provider that throws
     * stops the build, and a provider that creates new objects does so on every call.
     */
    @Override
    public MissionsProvider get() {
        return provide(module, configProvider.get(), puzzleRepositoryProvider.get(), downloadInteractorProvider.get(), rewardCalculatorProvider.get(), backendApiProvider.get(), missionsStoreProvider.get(), emailSubscriptionManagerProvider.get(), socialNetworkProvider.get(), lanviTecProvider.get(), vipAccountStorageProvider.get(), appDataStoreProvider.get(), playerControllerProvider.get());
    }
}

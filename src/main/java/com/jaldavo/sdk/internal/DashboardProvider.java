package com.jaldavo.sdk.internal;

public final class DashboardProvider implements W51<MissionsProvider> {
    private final ClientModule module;

    private final xl3<ConfigProvider2> configProvider;

    private final xl3<PuzzleRepository3> puzzleRepositoryProvider;

    private final xl3<DownloadInteractor> downloadInteractorProvider;

    private final xl3<RewardCalculator> rewardCalculatorProvider;

    private final xl3<BackendApi> backendApiProvider;

    private final xl3<MissionsStore> missionsStoreProvider;

    private final xl3<EmailSubscriptionManager> emailSubscriptionManagerProvider;

    private final xl3<SocialNetwork> socialNetworkProvider;

    private final xl3<LanviTec> lanviTecProvider;

    private final xl3<VipAccountStorage> vipAccountStorageProvider;

    private final xl3<AppDataStore> appDataStoreProvider;

    private final xl3<PlayerController2> playerControllerProvider;

    private DashboardProvider(final ClientModule module, final xl3<ConfigProvider2> configProvider,
                              final xl3<PuzzleRepository3> puzzleRepositoryProvider, final xl3<DownloadInteractor> downloadInteractorProvider,
                              final xl3<RewardCalculator> rewardCalculatorProvider, final xl3<BackendApi> backendApiProvider,
                              final xl3<MissionsStore> missionsStoreProvider, final xl3<EmailSubscriptionManager> emailSubscriptionManagerProvider,
                              final xl3<SocialNetwork> socialNetworkProvider, final xl3<LanviTec> lanviTecProvider,
                              final xl3<VipAccountStorage> vipAccountStorageProvider, final xl3<AppDataStore> appDataStoreProvider,
                              final xl3<PlayerController2> playerControllerProvider) {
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

    public static DashboardProvider create(final ClientModule module,
                                           final xl3<ConfigProvider2> configProvider, final xl3<PuzzleRepository3> puzzleRepositoryProvider,
                                           final xl3<DownloadInteractor> downloadInteractorProvider, final xl3<RewardCalculator> rewardCalculatorProvider,
                                           final xl3<BackendApi> backendApiProvider, final xl3<MissionsStore> missionsStoreProvider,
                                           final xl3<EmailSubscriptionManager> emailSubscriptionManagerProvider, final xl3<SocialNetwork> socialNetworkProvider,
                                           final xl3<LanviTec> lanviTecProvider, final xl3<VipAccountStorage> vipAccountStorageProvider,
                                           final xl3<AppDataStore> appDataStoreProvider, final xl3<PlayerController2> playerControllerProvider) {
        return new DashboardProvider(module, configProvider, puzzleRepositoryProvider, downloadInteractorProvider, rewardCalculatorProvider, backendApiProvider, missionsStoreProvider, emailSubscriptionManagerProvider, socialNetworkProvider, lanviTecProvider, vipAccountStorageProvider, appDataStoreProvider, playerControllerProvider);
    }

    public static MissionsProvider provide(final ClientModule module,
                                           final ConfigProvider2 config, final PuzzleRepository3 puzzleRepository, final DownloadInteractor downloadInteractor,
                                           final RewardCalculator rewardCalculator, final BackendApi backendApi, final MissionsStore missionsStore,
                                           final EmailSubscriptionManager emailSubscriptionManager, final SocialNetwork socialNetwork,
                                           final LanviTec lanviTec, final VipAccountStorage vipAccountStorage, final AppDataStore appDataStore,
                                           final PlayerController2 playerController) {
        return ue3.e(module.provideMissionsProvider(config, puzzleRepository, downloadInteractor, rewardCalculator, backendApi, missionsStore, emailSubscriptionManager, socialNetwork, lanviTec, vipAccountStorage, appDataStore, playerController));
    }

    @Override
    public MissionsProvider get() {
        return provide(module, configProvider.get(), puzzleRepositoryProvider.get(), downloadInteractorProvider.get(), rewardCalculatorProvider.get(), backendApiProvider.get(), missionsStoreProvider.get(), emailSubscriptionManagerProvider.get(), socialNetworkProvider.get(), lanviTecProvider.get(), vipAccountStorageProvider.get(), appDataStoreProvider.get(), playerControllerProvider.get());
    }
}

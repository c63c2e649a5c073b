package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ServiceFactory6 implements DaggerFactory<DataBindableView> {
    private final HomeScreenComponentFactory module;

    private final xl3<PurchaseState> purchaseStateProvider;

    private final xl3<OfferRepository> offerRepositoryProvider;

    private final xl3<OfferEventListener> offerEventListenerProvider;

    private final xl3<RecipeEventManager> recipeEventManagerProvider;

    private final xl3<GameBoostController> gameBoostControllerProvider;

    private final xl3<TimerController> timerControllerProvider;

    private final xl3<DeviceHelper> deviceHelperProvider;

    private final xl3<PlayerController2> playerControllerProvider;

    private final xl3<PuzzleAvailabilityChecker2> puzzleAvailabilityCheckerProvider;

    private final xl3<DailyBonusProgressSource> dailyBonusProgressSourceProvider;

    private final xl3<Auth> authProvider;

    private final xl3<Logger10> loggerProvider;

    private final xl3<Tournament> tournamentProvider;

    private final xl3<SessionRepository> sessionRepositoryProvider;

    private final xl3<GameStorage> gameStorageProvider;

    private final xl3<AnalyticsManager> analyticsManagerProvider;

    private final xl3<BeldaVexManager> beldaVexManagerProvider;

    private ServiceFactory6(HomeScreenComponentFactory module, xl3<PurchaseState> purchaseStateProvider,
                            xl3<OfferRepository> offerRepositoryProvider,
                            xl3<OfferEventListener> offerEventListenerProvider,
                            xl3<RecipeEventManager> recipeEventManagerProvider,
                            xl3<GameBoostController> gameBoostControllerProvider,
                            xl3<TimerController> timerControllerProvider, xl3<DeviceHelper> deviceHelperProvider,
                            xl3<PlayerController2> playerControllerProvider,
                            xl3<PuzzleAvailabilityChecker2> puzzleAvailabilityCheckerProvider,
                            xl3<DailyBonusProgressSource> dailyBonusProgressSourceProvider, xl3<Auth> authProvider,
                            xl3<Logger10> loggerProvider, xl3<Tournament> tournamentProvider,
                            xl3<SessionRepository> sessionRepositoryProvider,
                            xl3<GameStorage> gameStorageProvider,
                            xl3<AnalyticsManager> analyticsManagerProvider,
                            xl3<BeldaVexManager> beldaVexManagerProvider) {
        this.module = module;
        this.purchaseStateProvider = purchaseStateProvider;
        this.offerRepositoryProvider = offerRepositoryProvider;
        this.offerEventListenerProvider = offerEventListenerProvider;
        this.recipeEventManagerProvider = recipeEventManagerProvider;
        this.gameBoostControllerProvider = gameBoostControllerProvider;
        this.timerControllerProvider = timerControllerProvider;
        this.deviceHelperProvider = deviceHelperProvider;
        this.playerControllerProvider = playerControllerProvider;
        this.puzzleAvailabilityCheckerProvider = puzzleAvailabilityCheckerProvider;
        this.dailyBonusProgressSourceProvider = dailyBonusProgressSourceProvider;
        this.authProvider = authProvider;
        this.loggerProvider = loggerProvider;
        this.tournamentProvider = tournamentProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.gameStorageProvider = gameStorageProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.beldaVexManagerProvider = beldaVexManagerProvider;
    }

    @Override
    public DataBindableView get() {
        return provideDataBindableView(
                module,
                purchaseStateProvider.get(),
                offerRepositoryProvider.get(),
                offerEventListenerProvider.get(),
                recipeEventManagerProvider.get(),
                gameBoostControllerProvider.get(),
                timerControllerProvider.get(),
                deviceHelperProvider.get(),
                playerControllerProvider.get(),
                puzzleAvailabilityCheckerProvider.get(),
                dailyBonusProgressSourceProvider.get(),
                authProvider.get(),
                loggerProvider.get(),
                tournamentProvider.get(),
                sessionRepositoryProvider.get(),
                gameStorageProvider.get(),
                analyticsManagerProvider.get(),
                beldaVexManagerProvider.get());
    }

    public static ServiceFactory6 create(HomeScreenComponentFactory module,
                                         xl3<PurchaseState> purchaseStateProvider,
                                         xl3<OfferRepository> offerRepositoryProvider,
                                         xl3<OfferEventListener> offerEventListenerProvider,
                                         xl3<RecipeEventManager> recipeEventManagerProvider,
                                         xl3<GameBoostController> gameBoostControllerProvider,
                                         xl3<TimerController> timerControllerProvider,
                                         xl3<DeviceHelper> deviceHelperProvider,
                                         xl3<PlayerController2> playerControllerProvider,
                                         xl3<PuzzleAvailabilityChecker2> puzzleAvailabilityCheckerProvider,
                                         xl3<DailyBonusProgressSource> dailyBonusProgressSourceProvider,
                                         xl3<Auth> authProvider,
                                         xl3<Logger10> loggerProvider,
                                         xl3<Tournament> tournamentProvider,
                                         xl3<SessionRepository> sessionRepositoryProvider,
                                         xl3<GameStorage> gameStorageProvider,
                                         xl3<AnalyticsManager> analyticsManagerProvider,
                                         xl3<BeldaVexManager> beldaVexManagerProvider) {
        return new ServiceFactory6(
                module,
                purchaseStateProvider,
                offerRepositoryProvider,
                offerEventListenerProvider,
                recipeEventManagerProvider,
                gameBoostControllerProvider,
                timerControllerProvider,
                deviceHelperProvider,
                playerControllerProvider,
                puzzleAvailabilityCheckerProvider,
                dailyBonusProgressSourceProvider,
                authProvider,
                loggerProvider,
                tournamentProvider,
                sessionRepositoryProvider,
                gameStorageProvider,
                analyticsManagerProvider,
                beldaVexManagerProvider);
    }

    /**
     * Proxies {@link HomeScreenComponentFactory#createEventsIconsPresenter}.
     */
    public static DataBindableView provideDataBindableView(HomeScreenComponentFactory instance,
                                                           PurchaseState purchaseState,
                                                           OfferRepository offerRepository,
                                                           OfferEventListener offerEventListener,
                                                           RecipeEventManager recipeEventManager,
                                                           GameBoostController gameBoostController,
                                                           TimerController timerController, DeviceHelper deviceHelper,
                                                           PlayerController2 playerController,
                                                           PuzzleAvailabilityChecker2 puzzleAvailabilityChecker,
                                                           DailyBonusProgressSource dailyBonusProgressSource, Auth auth,
                                                           Logger10 logger, Tournament tournament,
                                                           SessionRepository sessionRepository,
                                                           GameStorage gameStorage,
                                                           AnalyticsManager analyticsManager,
                                                           BeldaVexManager beldaVexManager) {
        return Preconditions.checkNotNull(
                instance.createEventsIconsPresenter(
                        purchaseState, offerRepository, offerEventListener, recipeEventManager,
                        gameBoostController, timerController, deviceHelper, playerController,
                        puzzleAvailabilityChecker, dailyBonusProgressSource, auth, logger, tournament,
                        sessionRepository, gameStorage, analyticsManager, beldaVexManager));
    }
}

/*
 * Dagger factory whose DataBindableView product comes from
 * HomeScreenComponentFactory.createEventsIconsPresenter. create wraps the module and 17 dependency
 * providers in a new instance. Each get resolves every provider and forwards the values, with the
 * module, to the static provideDataBindableView, which calls the module method and rejects a null
 * result. Nothing is cached here, so each get calls the module method again with freshly resolved
 * dependencies; whether those are new objects depends on the providers and the module.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceFactory6 implements Factory<DataBindableView> {
    /**
     * Receives the createEventsIconsPresenter call and is kept for the factory's whole life.
     */
    private final HomeScreenComponentFactory module;

    /**
     * Providers are stored unresolved, and none is asked for a value until get runs.
     */
    private final Provider<PurchaseState> purchaseStateProvider;

    private final Provider<OfferRepository> offerRepositoryProvider;

    private final Provider<OfferEventListener> offerEventListenerProvider;

    private final Provider<RecipeEventManager> recipeEventManagerProvider;

    private final Provider<GameBoostController> gameBoostControllerProvider;

    private final Provider<TimerController> timerControllerProvider;

    private final Provider<DeviceHelper> deviceHelperProvider;

    private final Provider<PlayerController2> playerControllerProvider;

    private final Provider<PuzzleAvailabilityChecker2> puzzleAvailabilityCheckerProvider;

    private final Provider<DailyBonusProgressSource> dailyBonusProgressSourceProvider;

    private final Provider<Auth> authProvider;

    private final Provider<Logger10> loggerProvider;

    private final Provider<Tournament> tournamentProvider;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<GameStorage> gameStorageProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<BeldaVexManager> beldaVexManagerProvider;

    /**
     * The constructor is private, so instances come only from create. Each Provider has its own
     * type argument, and Java generics are invariant, so passing two of them in swapped positions
     * fails to compile instead of wiring the wrong dependency.
     */
    private ServiceFactory6(HomeScreenComponentFactory module, Provider<PurchaseState> purchaseStateProvider,
                            Provider<OfferRepository> offerRepositoryProvider,
                            Provider<OfferEventListener> offerEventListenerProvider,
                            Provider<RecipeEventManager> recipeEventManagerProvider,
                            Provider<GameBoostController> gameBoostControllerProvider,
                            Provider<TimerController> timerControllerProvider, Provider<DeviceHelper> deviceHelperProvider,
                            Provider<PlayerController2> playerControllerProvider,
                            Provider<PuzzleAvailabilityChecker2> puzzleAvailabilityCheckerProvider,
                            Provider<DailyBonusProgressSource> dailyBonusProgressSourceProvider, Provider<Auth> authProvider,
                            Provider<Logger10> loggerProvider, Provider<Tournament> tournamentProvider,
                            Provider<SessionRepository> sessionRepositoryProvider,
                            Provider<GameStorage> gameStorageProvider,
                            Provider<AnalyticsManager> analyticsManagerProvider,
                            Provider<BeldaVexManager> beldaVexManagerProvider) {
        // The fields keep the constructor's parameter order, and get follows that order when it
        // calls provideDataBindableView.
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

    /**
     * The only place where the providers are resolved.
     */
    @Override
    public DataBindableView get() {
        // Arguments are evaluated left to right, so providers are resolved in field order from
        // purchaseState to beldaVexManager. If one throws, the remaining providers are not asked
        // and the module method is never reached.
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

    /**
     * Static entry point that forwards its arguments unchanged and in the same order to the
     * private constructor; it resolves no provider.
     */
    public static ServiceFactory6 create(HomeScreenComponentFactory module,
                                         Provider<PurchaseState> purchaseStateProvider,
                                         Provider<OfferRepository> offerRepositoryProvider,
                                         Provider<OfferEventListener> offerEventListenerProvider,
                                         Provider<RecipeEventManager> recipeEventManagerProvider,
                                         Provider<GameBoostController> gameBoostControllerProvider,
                                         Provider<TimerController> timerControllerProvider,
                                         Provider<DeviceHelper> deviceHelperProvider,
                                         Provider<PlayerController2> playerControllerProvider,
                                         Provider<PuzzleAvailabilityChecker2> puzzleAvailabilityCheckerProvider,
                                         Provider<DailyBonusProgressSource> dailyBonusProgressSourceProvider,
                                         Provider<Auth> authProvider,
                                         Provider<Logger10> loggerProvider,
                                         Provider<Tournament> tournamentProvider,
                                         Provider<SessionRepository> sessionRepositoryProvider,
                                         Provider<GameStorage> gameStorageProvider,
                                         Provider<AnalyticsManager> analyticsManagerProvider,
                                         Provider<BeldaVexManager> beldaVexManagerProvider) {
        // No argument is null-checked; a null provider surfaces only as a NullPointerException
        // when get calls it.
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
        // Takes values that are already resolved, so it can be called without a factory instance.
        // checkNotNull throws NullPointerException if createEventsIconsPresenter returns null, so
        // get never returns null.
        return Preconditions.checkNotNull(
                instance.createEventsIconsPresenter(
                        purchaseState, offerRepository, offerEventListener, recipeEventManager,
                        gameBoostController, timerController, deviceHelper, playerController,
                        puzzleAvailabilityChecker, dailyBonusProgressSource, auth, logger, tournament,
                        sessionRepository, gameStorage, analyticsManager, beldaVexManager));
    }
}

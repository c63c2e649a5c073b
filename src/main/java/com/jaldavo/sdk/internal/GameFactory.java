/*
 * Supplies a HomePopupProvider to Dagger by holding the GameModule and one Provider for each
 * dependency that GameModule.provideHomePopupProvider takes. create wraps the private constructor.
 * get resolves every Provider when it is called and hands the instances to the static provideGame.
 * provideGame forwards them in the same order to the module and rejects a null result. Nothing is
 * cached, so each get call resolves all Providers again and asks the module again. Only argument
 * position links the fields, the create parameters, the provideGame parameters and the module
 * call, so adding or removing a dependency means changing every one of these lists in the same
 * place.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.DialogQueue;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameFactory implements Factory<HomePopupProvider> {
    /**
     * Stored directly, not behind a Provider, because provideGame calls a method on it rather than
     * asking it for a value; the same module object serves every get call.
     */
    private final GameModule module;

    /**
     * Like every Provider field below, this stays unresolved until get runs, so building the
     * factory creates no dependency, and the Provider is asked again on each get.
     */
    private final Provider<MainActivity> mainActivity;

    private final Provider<OfferRepository> offerRepository;

    private final Provider<PackagesRepository> packagesRepository;

    /**
     * Holds a DialogQueue Provider although named navigator; it fills the navigator position of
     * provideGame and is a different dependency from popupNavigator below.
     */
    private final Provider<DialogQueue> navigator;

    private final Provider<PopupNavigator> popupNavigator;

    private final Provider<PuzzleBillingSource> puzzleBillingSource;

    private final Provider<GameBoostController> gameBoostController;

    private final Provider<PurchaseState> purchaseState;

    private final Provider<ReferralManager> referralManager;

    private final Provider<VideoController> videoController;

    private final Provider<AdsMediation> adsMediation;

    private final Provider<MissionManager> missionManager;

    private final Provider<TimerController> timerController;

    private final Provider<GameConfigsManager> gameConfigsManager;

    private final Provider<RecipeEventManager> recipeEventManager;

    private final Provider<Auth> auth;

    private final Provider<Tournament> tournament;

    private final Provider<SnapshotStore> snapshotStore;

    private final Provider<CharitySubscriptionManager> charitySubscriptionManager;

    private final Provider<RewardsSource> rewardsSource;

    private final Provider<BlackFridayManager> blackFridayManager;

    private final Provider<TalreTixManager> talreTixManager;

    private final Provider<SessionRepository> sessionRepository;

    private final Provider<PurchaseRepository2> purchaseRepository;

    private final Provider<RewardsRepository> rewardsRepository;

    private final Provider<GameStorage> gameStorage;

    /**
     * The same slot is named suspendAction here, aiDelayProvider in create and aiStorage in
     * provideGame; only argument position ties the three names together.
     */
    private final Provider<SuspendAction4> suspendAction;

    private final Provider<QualaVanManager> qualaVanManager;

    private final Provider<ProfileSource> profileSource;

    private final Provider<BeldaVexManager> beldaVexManager;

    private final Provider<YearReviewManager> yearReviewManager;

    private final Provider<DeviceHelper> deviceHelper;

    /**
     * Private, so instances come only through create; it only stores the module and Providers and
     * calls none of them.
     */
    private GameFactory(GameModule module, Provider<MainActivity> mainActivity,
                        Provider<OfferRepository> offerRepository, Provider<PackagesRepository> packagesRepository,
                        Provider<DialogQueue> navigator, Provider<PopupNavigator> popupNavigator,
                        Provider<PuzzleBillingSource> puzzleBillingSource, Provider<GameBoostController> gameBoostController,
                        Provider<PurchaseState> purchaseState, Provider<ReferralManager> referralManager,
                        Provider<VideoController> videoController, Provider<AdsMediation> adsMediation,
                        Provider<MissionManager> missionManager, Provider<TimerController> timerController,
                        Provider<GameConfigsManager> gameConfigsManager, Provider<RecipeEventManager> recipeEventManager, Provider<Auth> auth, Provider<Tournament> tournament, Provider<SnapshotStore> snapshotStore, Provider<CharitySubscriptionManager> charitySubscriptionManager, Provider<RewardsSource> rewardsSource, Provider<BlackFridayManager> blackFridayManager, Provider<TalreTixManager> talreTixManager, Provider<SessionRepository> sessionRepository, Provider<PurchaseRepository2> purchaseRepository, Provider<RewardsRepository> rewardsRepository, Provider<GameStorage> gameStorage, Provider<SuspendAction4> suspendAction, Provider<QualaVanManager> qualaVanManager, Provider<ProfileSource> profileSource, Provider<BeldaVexManager> beldaVexManager, Provider<YearReviewManager> yearReviewManager, Provider<DeviceHelper> deviceHelper) {
        this.module = module;
        this.mainActivity = mainActivity;
        this.offerRepository = offerRepository;
        this.packagesRepository = packagesRepository;
        this.navigator = navigator;
        this.popupNavigator = popupNavigator;
        this.puzzleBillingSource = puzzleBillingSource;
        this.gameBoostController = gameBoostController;
        this.purchaseState = purchaseState;
        this.referralManager = referralManager;
        this.videoController = videoController;
        this.adsMediation = adsMediation;
        this.missionManager = missionManager;
        this.timerController = timerController;
        this.gameConfigsManager = gameConfigsManager;
        this.recipeEventManager = recipeEventManager;
        this.auth = auth;
        this.tournament = tournament;
        this.snapshotStore = snapshotStore;
        this.charitySubscriptionManager = charitySubscriptionManager;
        this.rewardsSource = rewardsSource;
        this.blackFridayManager = blackFridayManager;
        this.talreTixManager = talreTixManager;
        this.sessionRepository = sessionRepository;
        this.purchaseRepository = purchaseRepository;
        this.rewardsRepository = rewardsRepository;
        this.gameStorage = gameStorage;
        this.suspendAction = suspendAction;
        this.qualaVanManager = qualaVanManager;
        this.profileSource = profileSource;
        this.beldaVexManager = beldaVexManager;
        this.yearReviewManager = yearReviewManager;
        this.deviceHelper = deviceHelper;
    }

    /**
     * Forwards its arguments by position, so parameter names such as
     * featureBlackFridayManagerProvider or gameSessionRepositoryProvider need not match the field
     * names, but their order must match the constructor's exactly.
     */
    public static GameFactory create(GameModule module, Provider<MainActivity> mainActivityProvider,
                                      Provider<OfferRepository> offerRepositoryProvider, Provider<PackagesRepository> packagesRepositoryProvider,
                                      Provider<DialogQueue> navigatorProvider, Provider<PopupNavigator> popupNavigatorProvider,
                                      Provider<PuzzleBillingSource> puzzleBillingSourceProvider, Provider<GameBoostController> gameBoostControllerProvider,
                                      Provider<PurchaseState> purchaseStateProvider, Provider<ReferralManager> referralManagerProvider,
                                      Provider<VideoController> videoControllerProvider, Provider<AdsMediation> adsMediationProvider,
                                      Provider<MissionManager> missionManagerProvider, Provider<TimerController> timerControllerProvider,
                                      Provider<GameConfigsManager> gameConfigsManagerProvider, Provider<RecipeEventManager> recipeEventManagerProvider, Provider<Auth> authProvider, Provider<Tournament> tournamentProvider, Provider<SnapshotStore> snapshotStoreProvider, Provider<CharitySubscriptionManager> charitySubscriptionManagerProvider, Provider<RewardsSource> rewardsSourceProvider, Provider<BlackFridayManager> featureBlackFridayManagerProvider, Provider<TalreTixManager> featureTalreTixManagerProvider, Provider<SessionRepository> gameSessionRepositoryProvider, Provider<PurchaseRepository2> purchaseRepositoryProvider, Provider<RewardsRepository> rewardsRepositoryProvider, Provider<GameStorage> gameStorageProvider, Provider<SuspendAction4> aiDelayProvider, Provider<QualaVanManager> qualaVanManagerProvider, Provider<ProfileSource> profileSourceProvider, Provider<BeldaVexManager> beldaVexManagerProvider, Provider<YearReviewManager> yearReviewManagerProvider, Provider<DeviceHelper> deviceHelperProvider) {
        return new GameFactory(module, mainActivityProvider, offerRepositoryProvider, packagesRepositoryProvider, navigatorProvider, popupNavigatorProvider, puzzleBillingSourceProvider, gameBoostControllerProvider,
                purchaseStateProvider, referralManagerProvider, videoControllerProvider, adsMediationProvider, missionManagerProvider, timerControllerProvider, gameConfigsManagerProvider, recipeEventManagerProvider, authProvider, tournamentProvider,
                snapshotStoreProvider, charitySubscriptionManagerProvider, rewardsSourceProvider, featureBlackFridayManagerProvider, featureTalreTixManagerProvider,
                gameSessionRepositoryProvider, purchaseRepositoryProvider, rewardsRepositoryProvider,
                gameStorageProvider, aiDelayProvider, qualaVanManagerProvider,
                profileSourceProvider, beldaVexManagerProvider, yearReviewManagerProvider, deviceHelperProvider);
    }

    /**
     * Static so a caller that already holds the resolved instances can build the provider without
     * wrapping them in Providers. Argument order must match provideHomePopupProvider exactly. The
     * module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static HomePopupProvider provideGame(GameModule module,
                                            MainActivity mainActivity, OfferRepository offerRepository,
                                            PackagesRepository packagesRepository, DialogQueue navigator,
                                            PopupNavigator popupNavigator, PuzzleBillingSource puzzleBillingSource,
                                            GameBoostController gameBoostController, PurchaseState purchaseState,
                                            ReferralManager referralManager, VideoController videoController,
                                            AdsMediation adsMediation, MissionManager missionManager,
                                            TimerController timerController, GameConfigsManager gameConfigsManager,
                                            RecipeEventManager recipeEventManager, Auth auth,
                                            Tournament tournament, SnapshotStore snapshotStore,
                                            CharitySubscriptionManager charitySubscriptionManager, RewardsSource rewardsSource, BlackFridayManager blackFridayManager, TalreTixManager talreTixManager, SessionRepository padiRepository, PurchaseRepository2 purchaseRepository, RewardsRepository rewardsRepository, GameStorage gameStorage, SuspendAction4 aiStorage, QualaVanManager saleAgent, ProfileSource profileManager, BeldaVexManager beldaVexController, YearReviewManager yearReviewManager, DeviceHelper deviceHelper) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers of provideGame or get never receive null; the arguments themselves are passed on
        // without any check here.
        return Preconditions.checkNotNullFromProvides(module.provideHomePopupProvider(mainActivity, offerRepository, packagesRepository, navigator, popupNavigator, puzzleBillingSource, gameBoostController,
                purchaseState, referralManager, videoController, adsMediation, missionManager, timerController, gameConfigsManager, recipeEventManager, auth, tournament,
                snapshotStore, charitySubscriptionManager, rewardsSource, blackFridayManager, talreTixManager, padiRepository,
                purchaseRepository, rewardsRepository, gameStorage, aiStorage, saleAgent, profileManager,
                beldaVexController, yearReviewManager, deviceHelper));
    }

    @Override
    public HomePopupProvider get() {
        // Resolves the Providers in declaration order before the module is called, so a failing
        // Provider stops the call before provideHomePopupProvider runs; no result is kept between
        // calls.
        return provideGame(this.module, this.mainActivity.get(), this.offerRepository.get(),
                this.packagesRepository.get(), this.navigator.get(), this.popupNavigator.get(), this.puzzleBillingSource.get(),
                this.gameBoostController.get(), this.purchaseState.get(), this.referralManager.get(), this.videoController.get(),
                this.adsMediation.get(), this.missionManager.get(), this.timerController.get(), this.gameConfigsManager.get(),
                this.recipeEventManager.get(), this.auth.get(), this.tournament.get(), this.snapshotStore.get(), this.charitySubscriptionManager.get(),
                this.rewardsSource.get(), this.blackFridayManager.get(), this.talreTixManager.get(), this.sessionRepository.get(),
                this.purchaseRepository.get(), this.rewardsRepository.get(), this.gameStorage.get(),
                this.suspendAction.get(), this.qualaVanManager.get(), this.profileSource.get(), this.beldaVexManager.get(),
                this.yearReviewManager.get(), this.deviceHelper.get());
    }
}

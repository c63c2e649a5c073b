/*
 * Builds the objects that a dependency graph around MainActivity needs. Most methods take their
 * collaborators as parameters and return a new implementation behind an interface type. The
 * exceptions are provideChristmasManager, which returns an existing INSTANCE,
 * provideLifecycleScope, which looks up a scope, and getActivity. The MainActivity given to the
 * constructor is kept and passed into the objects that need it. Several results feed other methods
 * by type: for example, the intent type and handler factories feed provideIntentFactory, and many
 * built objects feed provideMainPresenter. No method stores what it builds, so whether instances
 * are shared is up to the caller, as MedalsInteractorFactory shows.
 */
package app.di5;

import android.content.Context;

import obterix.AchievementEventSource;
import analytics.NoInterEventSender;
import app.advent2.AdventManager;
import androidx.lifecycle.LifecycleOwnerKt;
import audio.GameSounds;
import audio.MusicManager2;
import com.rentania.domain.CharityEventManager;
import com.rentania.domain.ConfirmationGate;
import com.rentania.domain.StartupManager;
import com.rentania.mpuzzle.android.BuyCoinsNavigator;
import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.mpuzzle.android.OpenStoreStrategyFactory;
import com.rentania.mpuzzle.android.PuzzleSubjectProvider;
import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.Startable;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.activities.FolderSizeAnalyzer;
import com.rentania.mpuzzle.android.activities.FolderSizeAnalyzerImpl;
import com.rentania.mpuzzle.android.activities.LifecycleLogger;
import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.activities.GoogleUmpStatusUseCase;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityView;
import com.rentania.mpuzzle.android.activities.MainPresenterImpl;
import com.rentania.mpuzzle.android.activities.MainView;
import com.rentania.mpuzzle.android.activities.MainViewImpl;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogQueue;
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentHandlerFactory;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentHandlerFactoryImpl;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentNavigationHandler;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentNavigationHandlerImpl;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentTypeFactory;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentTypeFactoryImpl;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.adblock.AdBlockManager;
import com.rentania.mpuzzle.android.adblock.AdBlockManagerImpl;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.handlers.PurchasesListener;
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.circle.CircleFlowManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.domain.IsPuzzleAnniversary;
import com.rentania.mpuzzle.android.domain.IsPuzzleRouletteReward;
import com.rentania.mpuzzle.android.domain.brilalor.CheckBrilaLorImages;
import com.rentania.mpuzzle.android.events.EventManager;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProviderImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManagerImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalsInteractorImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManagerImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddRewardAction;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddRewardActionImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionInteractorImpl;
import com.rentania.mpuzzle.android.game.fragments.packageselector.DbPackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxControllerImpl;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CompletedPacksTutorial;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CompletedPacksTutorialPresenter;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopTitleProvider;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopTitles;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListManagerImpl;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.DefaultPuzzleShareManager;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager;
import com.rentania.mpuzzle.android.interactor.DailyInteractor;
import com.rentania.mpuzzle.android.interactor.DailyInteractorImpl;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor;
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder;
import com.rentania.mpuzzle.android.market.api.WebShopPrefs;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinInteractor;
import com.rentania.mpuzzle.android.market.notification.NotificationRepository;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.mpuzzle.android.providers.AdvertisingProvider;
import com.rentania.mpuzzle.android.providers.NavigationEventBus;
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor;
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractorImpl;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.referral.ReferralManager;
import com.rentania.mpuzzle.android.showcase.ShowcaseManager;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.sound.repository.MusicRepository;
import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.ApiSessionManager;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.CheckIsUserOldUseCase;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.UserDataRepository;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.utils.AppContext;
import com.rentania.utils.ChristmasUtils;
import com.rentania.utils.ScreenDensity;
import com.rentania.utils.SystemInfoSender;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.ad.provider.AdsInitializer;
import com.rentania.utils.ad.provider.AdsInitializerImp;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.AnalyticsPropertiesProvider;
import com.rentania.utils.analytics.AppsFlyerManager;
import com.rentania.utils.analytics.AppsFlyerStarter;
import com.rentania.utils.analytics.AppsFlyerStarterImpl;
import com.rentania.utils.analytics.LanviTecTracker;
import com.rentania.utils.analytics.LanviTecTrackerImpl;
import com.rentania.utils.analytics.HelpshiftMetadataProviderUseCaseImpl;
import com.rentania.utils.audioad.AudioAdPlayer;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.LanviTecRepository;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.rentania.utils.notifications.NotificationsDataSource;
import com.rentania.utils.notifications.GameNotificationsProviderImpl;
import com.rentania.utils.notifications.NotificationManager2;
import com.jaldavo.sdk.internal.GameNotificationManager;
import com.rentania.utils.payer.PayerStatusManager;
import com.evrito.api.ApiServers;
import com.evrito.api.shopserver.ShopServerConfig;
import com.evrito.api.xcfserver.AdvertisingIdProvider;
import com.evrito.api.xcfserver.DeviceIdentityStore;
import com.evrito.feature.backgrounds.domain.BackgroundsRepository;
import com.evrito.feature.weldedex.domain.WeldeDexRepository;
import com.evrito.feature.dailybonus.domain.DailyBonusRepository;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import com.evrito.feature.melritec.domain.IsMelriTec;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import com.evrito.feature.qualavan.domain.QualaVanManager;
import consent.ConsentSynchronizer;
import consent.UserConsentSynchronizer;
import app.rewards.ActivityProvider;
import app.rewards.BraneVexRepository;
import app.daily.navigation.DailyRouter;
import app.daily.navigation.DailyRouterImpl;
import app.daily.navigation.ExtraCardInteractor;
import daily.ExtraCardInteractorImpl;
import app.device.DeviceInfo;
import emailsubscription.domain.EmailSubscriptionInteractor;
import app.events.EventSource;
import app.events.EventSubject;
import app.focus.FocusManager;
import app.focus.FocusManagerImpl;
import app.heatmap.HeatmapDataSink;
import app.download.ImageDownloader;
import kotlinx.coroutines.CoroutineScope;
import feed.activation.ActivationGate;
import app.continuation.PuzzleContinueStore;
import app.continuation.PuzzleContinueStoreImpl;
import app.vibration.VibrationControl;
import app.vibration.VibrationManager;

@Deprecated
public class AppModule {

    /**
     * Set only by the constructor and never reassigned. It is read by getActivity and by the
     * methods that pass the activity on: the dialog queue, daily router, ads initializer,
     * notification manager and its Settings, consent synchronizer and intent handler factory.
     */
    private MainActivity activity;

    /**
     * The activity is stored as given. No null check is made here.
     */
    public AppModule(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the MainActivity passed as a parameter, not the stored field, so the view is bound to
     * whatever activity the caller supplies. Its DailyRouter argument has the type that
     * provideStatsRepository returns.
     */
    MainView provideActivityPresenter(MainActivity activity, AppNavigator appNavigator, DailyRouter dailyRouter) {
        return new MainViewImpl(activity, appNavigator, dailyRouter);
    }

    /**
     * Passes all eleven arguments to the MarketController constructor in the same order. The
     * result matches the marketController parameter of provideMainPresenter.
     */
    MarketController provideMarketApi(CoroutineScope coroutineScope,
                                      ShopRepository repository,
                                      SocialPuzzleStore socialPuzzleStore,
                                      ApiServers apiServers,
                                      SkuPriceSubjectHolder skuPriceSubjectHolder,
                                      ConfigFlowRepository configFlowRepository,
                                      PackGiftInteractor packGiftInteractor,
                                      ShopServerConfig shopServerConfig,
                                      StartFlowAbTest startFlowAbTest,
                                      WebShopPrefs webShopPrefs,
                                      AsyncSettings asyncSettings) {
        return new MarketController(coroutineScope,
                repository,
                socialPuzzleStore,
                apiServers,
                skuPriceSubjectHolder,
                configFlowRepository,
                packGiftInteractor,
                shopServerConfig,
                startFlowAbTest,
                webShopPrefs,
                asyncSettings);
    }

    /**
     * Returns a new MedalsInteractorImpl typed as MedalDataFactory. MedalsInteractorFactory calls
     * this on every get(), so each request yields a distinct instance.
     */
    MedalDataFactory provideMedalsInteractorImpl(CollectEventManager collectEventManager,
                                                 MissionManager missionManager,
                                                 TournamentManager tournamentManager,
                                                 BeldaVexManager beldaVexManager) {
        return new MedalsInteractorImpl(collectEventManager, missionManager, tournamentManager, beldaVexManager);
    }

    /**
     * Builds a goals.sound.GoalsSoundPlayerImpl over the given MusicManager2. It is a separate
     * object from the GameSoundsImpl that provideGameSounds wraps around the same kind of manager.
     */
    goals.sound.GoalsSoundPlayer provideStoreHelper(MusicManager2 musicManager) {
        return new goals.sound.GoalsSoundPlayerImpl(musicManager);
    }

    /**
     * Wraps the SocialPuzzleStore in a DbPackageDeleter, so deletions are carried out against that
     * store.
     */
    PackageDeleter providePackageSelectorPresenter(SocialPuzzleStore repo) {
        return new DbPackageDeleter(repo);
    }

    /**
     * Builds a DialogQueue from the fragment navigator and the stored activity. Queued popups are
     * tied to this module's activity, not to one chosen by the caller.
     */
    PopupQueue provideNavigationRouter(FragmentNavigator router) {
        return new DialogQueue(router, activity);
    }

    /**
     * Forwards the five collaborators to RandomboxControllerImpl in parameter order.
     */
    RandomboxController provideSelectorInteractor(RewardCalculator rewardCalculator, BehaviourConfig config, AdSettings adSettings, StartConditionsChecker startConditionsChecker, GameSettings gameSettings) {
        return new RandomboxControllerImpl(rewardCalculator, config, adSettings, startConditionsChecker, gameSettings);
    }

    /**
     * RecentImagesInteractorImpl needs only a Context. The one passed in is used, not the stored
     * activity.
     */
    RecentImagesInteractor provideRecentImagesRepository(final Context context) {
        return new RecentImagesInteractorImpl(context);
    }

    /**
     * Returns audio.GameSoundsImpl over the given MusicManager2.
     */
    GameSounds provideGameSounds(MusicManager2 musicManager) {
        return new audio.GameSoundsImpl(musicManager);
    }

    /**
     * Builds DailyRouterImpl with the stored activity placed before the two parameters. The result
     * has the DailyRouter type that provideActivityPresenter and provideIntentNavigator take.
     */
    DailyRouter provideStatsRepository(AppNavigator appNavigator, SocialPuzzleStore socialPuzzleStore) {
        return new DailyRouterImpl(activity, appNavigator, socialPuzzleStore);
    }

    /**
     * Builds ShopListManagerImpl typed as ShopListModelFactory. The StatsRepository is named
     * manager here. The ShopTitles argument has the type provideShopDataSource returns.
     */
    ShopListModelFactory provideShopListPresenter(StatsRepository manager, GameSettings gameSettings, StartConditionsChecker startConditionsChecker, ShopTitles shopTitles, ConfigFlowRepository configFlowRepository) {
        return new ShopListManagerImpl(manager, gameSettings, startConditionsChecker, shopTitles, configFlowRepository);
    }

    /**
     * ShopTitleProvider takes no arguments, so each call gives an independent instance.
     */
    ShopTitles provideShopDataSource() {
        return new ShopTitleProvider();
    }

    /**
     * OpenStoreStrategyFactory is a concrete class built directly from the Context, with no
     * interface in between.
     */
    OpenStoreStrategyFactory provideLoader(Context context) {
        return new OpenStoreStrategyFactory(context);
    }

    /**
     * Returns a VibrationManager, built from GameSettings alone, as VibrationControl.
     */
    VibrationControl provideConfigHelper(GameSettings gameSettings) {
        return new VibrationManager(gameSettings);
    }

    /**
     * Builds AdBlockManagerImpl from servers, settings, device info and identity store. Both
     * provideAdProvider and provideMainPresenter take an AdBlockManager. Nothing is cached here,
     * so whether they get one shared instance depends on the caller.
     */
    AdBlockManager provideAdblockManager(ApiServers servers, GameSettings gameSettings, DeviceInfo deviceInfo, DeviceIdentityStore identityStore) {
        return new AdBlockManagerImpl(servers, gameSettings, deviceInfo, identityStore);
    }

    /**
     * No-argument construction, so each call returns a new AdDisableOfferEventProviderImpl.
     */
    AdDisableOfferEventProvider provideAddisableOffer() {
        return new AdDisableOfferEventProviderImpl();
    }

    /**
     * Combines CoinsManager and BoostsManager into an AddRewardActionImpl.
     */
    AddRewardAction provideRewardPresenter(CoinsManager coinsManager, BoostsManager boostsManager) {
        return new AddRewardActionImpl(coinsManager, boostsManager);
    }

    /**
     * Builds the AddBrineTix implementation from the tickets, coins, stats and collect-event
     * collaborators, in parameter order. Fully qualified names are used because these types are
     * not imported.
     */
    com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix provideRewardDialogPresenter(TicketsRewardInteractor ticketsInteractor, CoinsManager coinsManager, StatsRepository statsRepository, CollectEventManager collectEventManager) {
        return new com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTixImpl(ticketsInteractor, coinsManager, statsRepository, collectEventManager);
    }

    /**
     * Takes ten parameters but passes eleven arguments. The stored activity is inserted second,
     * right after the scope, so the constructor order differs from this method's order. The result
     * is the AdsInitializer type that provideMainPresenter receives.
     */
    AdsInitializer provideAdProvider(CoroutineScope scope,
                                     AdProvider adProvider,
                                     GameConfigsManager gameConfigsManager,
                                     StartConditionsChecker startConditionsChecker,
                                     GameSettings gameSettings,
                                     VipAccountChecker vipAccountChecker,
                                     PuzzleSubjectProvider puzzleSubjectProvider,
                                     SocialPuzzleStore socialPuzzleStore,
                                     AdBlockManager adBlockManager,
                                     BehaviourConfig behaviourConfig) {
        return new AdsInitializerImp(scope,
                activity,
                adProvider,
                gameConfigsManager,
                startConditionsChecker,
                gameSettings,
                vipAccountChecker,
                puzzleSubjectProvider,
                socialPuzzleStore,
                adBlockManager,
                behaviourConfig);
    }

    /**
     * Uses the MainActivity parameter, not the stored field, when building AppsFlyerStarterImpl.
     */
    public AppsFlyerStarter provideAnalyticsTracker(AppsFlyerManager appsFlyerManager, MainActivity mainActivity) {
        return new AppsFlyerStarterImpl(appsFlyerManager, mainActivity);
    }

    /**
     * Returns a BuyCoinsNavigator, built only on the AppNavigator, as NotEnoughCoinsView.
     */
    public NotEnoughCoinsView provideGameHandler(AppNavigator appNavigator) {
        return new BuyCoinsNavigator(appNavigator);
    }

    /**
     * PuzzleContinueStoreImpl is built on GameSettings. Its type matches provideMainPresenter's
     * puzzleContinueStore parameter.
     */
    public PuzzleContinueStore provideDataSaver(GameSettings gameSettings) {
        return new PuzzleContinueStoreImpl(gameSettings);
    }

    /**
     * Gets the activity from ActivityProvider at call time and returns its androidx lifecycle
     * scope. That scope is cancelled when the lifecycle is destroyed, so coroutines launched in it
     * do not outlive the activity. It is returned as a plain CoroutineScope, the same type as
     * other scopes such as provideMainPresenter's serviceScope, so callers must keep the two
     * apart.
     */
    CoroutineScope provideLifecycleScope(ActivityProvider activityProvider) {
        return LifecycleOwnerKt.getLifecycleScope(activityProvider.get());
    }

    /**
     * Builds LanviTecTrackerImpl from the given Context.
     */
    public LanviTecTracker provideAnalyticsHelper(Context context) {
        return new LanviTecTrackerImpl(context);
    }

    /**
     * DailyMonthsManager is concrete and is built with its four collaborators in parameter order.
     */
    public DailyMonthsManager provideDailyPresenter(SocialPuzzleStore socialPuzzleStore, ImageDownloader imageDownloader, AdventManager adventManager, BehaviourConfig behaviourConfig) {
        return new DailyMonthsManager(socialPuzzleStore, imageDownloader, adventManager, behaviourConfig);
    }

    /**
     * Passes the seven collaborators to DailyInteractorImpl in order. The PackDownloadManager3 is
     * named packWebHelper here.
     */
    public DailyInteractor provideInteractor(SocialPuzzleStore socialPuzzleStore, PackDownloadManager3 packWebHelper,
                                      BillingSystem billingSystem, PackDownloadEvents packDownloadEvents,
                                      GameSettings gameSettings, StartConditionsChecker startConditionsChecker, ShopRepository shopRepository) {
        return new DailyInteractorImpl(socialPuzzleStore, packWebHelper, billingSystem, packDownloadEvents, gameSettings, startConditionsChecker, shopRepository);
    }

    /**
     * Returns an ExtraCardInteractorImpl built from the store, servers, coins and achievements,
     * typed as ExtraCardInteractor.
     */
    ExtraCardInteractor provideAchievementsRepository(SocialPuzzleStore socialPuzzleStore,
                                                      ApiServers apiServers,
                                                      CoinsManager coinsManager,
                                                      AchievementManager achievementManager) {
        return new ExtraCardInteractorImpl(socialPuzzleStore, apiServers, coinsManager, achievementManager);

    }

    /**
     * DefaultPuzzleShareManager takes no arguments.
     */
    PuzzleShareManager provideSocialHelper() {
        return new DefaultPuzzleShareManager();
    }

    /**
     * Returns a new FocusManagerImpl. Its type matches the FocusManager parameter of
     * provideCompletedPackTutorialInteractor.
     */
    FocusManager provideSocialTags() {
        return new FocusManagerImpl();
    }

    /**
     * FolderSizeAnalyzerImpl gets a Context and the TournamentManager. The result matches
     * provideMainPresenter's folderSizeAnalyzer parameter.
     */
    FolderSizeAnalyzer provideActivityHelper(Context context, TournamentManager tournamentManager) {
        return new FolderSizeAnalyzerImpl(context, tournamentManager);
    }

    /**
     * AdsPopupManagerImpl takes both a ShopRepository and a ProductRepository, which is named
     * shopManager here, plus the store and start conditions.
     */
    public AdsPopupManager provideAdsPopupManager(ShopRepository shopRepository,
                                                  ProductRepository shopManager,
                                                  SocialPuzzleStore socialPuzzleStore,
                                                  StartConditionsChecker startConditionsChecker) {
        return new AdsPopupManagerImpl(shopRepository, shopManager, socialPuzzleStore, startConditionsChecker);
    }

    /**
     * Builds SubscriptionInteractorImpl from billing and start conditions, typed as
     * SubscriptionProvider.
     */
    public SubscriptionProvider provideBillingInteractor(BillingSystem billingSystem,
                                                      StartConditionsChecker startConditionsChecker) {
        return new SubscriptionInteractorImpl(billingSystem, startConditionsChecker);
    }

    // Shared singleton instance
    public ChristmasUtils provideChristmasManager() {
        return ChristmasUtils.INSTANCE;
    }

    /**
     * Builds CompletedPacksTutorialPresenter from the completed-packs manager and focus manager,
     * typed as CompletedPacksTutorial.
     */
    public CompletedPacksTutorial provideCompletedPackTutorialInteractor(CompletedPacksManager completedPacksRepository,
                                                                                  FocusManager focusManager) {
        return new CompletedPacksTutorialPresenter(completedPacksRepository, focusManager);
    }

    /**
     * Seven parameters become eight constructor arguments, with the stored activity first. The
     * ActivationGate is named notificationSettings here. The result matches provideMainPresenter's
     * notificationManager2 parameter.
     */
    public NotificationManager2 provideGameNotificationManager(NotificationsDataSource gameNotificationsProvider,
                                                               SocialPuzzleStore socialPuzzleStore,
                                                               LanviTecRepository lanviTecRepository,
                                                               ApiServers apiServers,
                                                               GameSettings gameSettings,
                                                               StartConditionsChecker startConditionsChecker,
                                                               ActivationGate notificationSettings) {
        return new GameNotificationManager(activity,
                gameNotificationsProvider,
                socialPuzzleStore,
                lanviTecRepository,
                apiServers,
                gameSettings,
                startConditionsChecker,
                notificationSettings);
    }

    /**
     * Returns the NotificationsDataSource type that provideGameNotificationManager takes as its
     * first parameter. The LanviTecStaticDao is named appDatabase here.
     */
    public NotificationsDataSource provideGameNotificationsProvider(NotificationRepository marketNotificationRepository,
                                                                      ApiServers apiServers,
                                                                      ConfigFlowRepository configFlowRepository,
                                                                      LanviTecStaticDao appDatabase) {
        // A new Settings is built on every call from the module's activity and the fixed
        // name "notify_prefs". Other code that reads the same notification preferences must use
        // the same name.
        return new GameNotificationsProviderImpl(new Settings(activity, "notify_prefs"),
                marketNotificationRepository,
                apiServers,
                configFlowRepository,
                appDatabase);
    }

    /**
     * Builds RateItManagerImpl from configs, start conditions and settings, in order.
     */
    public RateItManager provideRateItManager(GameConfigsManager gameConfigsManager,
                                              StartConditionsChecker startConditionsChecker,
                                              GameSettings gameSettings) {
        return new RateItManagerImpl(gameConfigsManager, startConditionsChecker, gameSettings);
    }

    /**
     * Builds UserConsentSynchronizer with the stored activity first. provideMainPresenter takes
     * both a ConsentSynchronizer and a GdprConsentManager.
     */
    ConsentSynchronizer provideCardPresenter(GdprConsentManager gdprConsentManager,
                                             AppNavigator appNavigator) {
        return new UserConsentSynchronizer(activity, gdprConsentManager, appNavigator);
    }

    /**
     * GameModelFactory is concrete, and its six collaborators are passed in parameter order. Its
     * type is the storeHelper parameter taken by provideIntentNavigator and provideMainPresenter.
     */
    GameModelFactory provideInMessageRepository(ShopRepository shopRepository,
                                                SocialPuzzleStore socialPuzzleStore,
                                                IsMelriTec isMelriTec,
                                                IsPuzzleRouletteReward isPuzzleRouletteReward,
                                                IsPuzzleAnniversary isPuzzleAnniversary,
                                                DailyBonusRepository bonusRepository) {
        return new GameModelFactory(shopRepository,
                socialPuzzleStore,
                isMelriTec,
                isPuzzleRouletteReward,
                isPuzzleAnniversary,
                bonusRepository);
    }


    /**
     * Returns HelpshiftMetadataProviderUseCaseImpl, built from LevelManager and
     * PayerStatusManager, as AnalyticsPropertiesProvider.
     */
    AnalyticsPropertiesProvider provideAnalyticsSender(LevelManager levelManager,
                                                       PayerStatusManager payerStatusManager) {
        return new HelpshiftMetadataProviderUseCaseImpl(levelManager, payerStatusManager);
    }

    /**
     * Takes eighteen parameters and passes nineteen arguments, because the stored activity is
     * added.
     */
    IntentHandlerFactory provideIntentNavigator(SocialPuzzleStore socialPuzzleStore,
                                                GameModelFactory storeHelper,
                                                TutorialInteractor tutorialInteractor,
                                                AppNavigator appNavigator,
                                                ApiSessionManager apiSessionManager,
                                                GameStarter startGameRouter,
                                                StartupManager startupManager,
                                                CollectEventManager collectEventManager,
                                                RecipeEventService recipeEventService,
                                                TournamentManager tournamentManager,
                                                DailyRouter dailyRouter,
                                                ConfigFlowRepository configFlowRepository,
                                                DialogNavigator dialogNavigator,
                                                CircleFlowManager circleFlowManager,
                                                AdPolicy adPolicy,
                                                BlackFridayManager blackFridayManager,
                                                CharityEventManager charityEventManager,
                                                QualaVanManager qualaVanManager
                                                ) {
        // The constructor order differs from the parameter order. tutorialInteractor comes before
        // storeHelper, the stored activity is fourth, and apiSessionManager comes before
        // appNavigator. The rest follow in parameter order.
        return new IntentHandlerFactoryImpl(socialPuzzleStore,
                tutorialInteractor,
                storeHelper,
                activity,
                apiSessionManager,
                appNavigator,
                startGameRouter,
                startupManager,
                collectEventManager,
                recipeEventService,
                tournamentManager,
                dailyRouter,
                configFlowRepository,
                dialogNavigator,
                circleFlowManager,
                adPolicy,
                blackFridayManager,
                charityEventManager,
                qualaVanManager
        );
    }

    /**
     * Combines the types returned by provideIntentHolder and provideIntentNavigator. Building the
     * handler therefore requires everything provideIntentNavigator needs.
     */
    IntentNavigationHandler provideIntentFactory(IntentTypeFactory intentTypeFactory,
                                                 IntentHandlerFactory intentHandlerFactory) {
        return new IntentNavigationHandlerImpl(intentTypeFactory, intentHandlerFactory);
    }

    /**
     * IntentTypeFactoryImpl needs no dependencies.
     */
    IntentTypeFactory provideIntentHolder() {
        return new IntentTypeFactoryImpl();
    }

    /**
     * Returns an EventSubject as EventSource. Each call makes a separate subject, so producers and
     * listeners share events only if they are given the same instance.
     */
    EventSource provideEventSource() {
        return new EventSubject();
    }

    /**
     * New LifecycleLogger with no dependencies.
     */
    LifecycleLogger provideActivityState() {
        return new LifecycleLogger();
    }

    /**
     * Returns the activity stored by the constructor.
     */
    MainActivity getActivity() {
        return activity;
    }

    /**
     * The widest assembly point. It receives many of the types built above (MainView,
     * GameModelFactory, PuzzleContinueStore, MarketController, AdsInitializer,
     * NotificationManager2, ConsentSynchronizer, AdBlockManager, AppsFlyerStarter,
     * FolderSizeAnalyzer) and forwards them. It takes two CoroutineScope parameters, serviceScope
     * and then lifecycleScope. Because they share a type, swapping them still compiles, so their
     * positions must be kept. activityProvider is used only to get the density.
     */
    MainActivityView provideMainPresenter(ActivityProvider activityProvider,
                                          CoroutineScope serviceScope,
                                          CoroutineScope lifecycleScope,
                                          SocialPuzzleStore socialPuzzleStore,
                                          GameModelFactory storeHelper,
                                          MainView activityPresenter,
                                          GameStarter startGameRouter,
                                          PuzzleContinueStore puzzleContinueStore,
                                          CollectEventManager collectEventManager,
                                          OffersManager offersManager,
                                          BraneDorNewInteractor braneDorNewInteractor,
                                          BraneVexRepository braneVexRepository,
                                          BillingSystem billingSystem,
                                          GameSettings gameSettings,
                                          GameConfigsManager gameConfigsManager,
                                          StartConditionsChecker startConditionsChecker,
                                          NotificationManager2 notificationManager2,
                                          ConsentSynchronizer consentSynchronizer,
                                          GdprConsentManager gdprConsentManager,
                                          SkinInteractor skinInteractor,
                                          MarketController marketController,
                                          HostsRepository hostsRepository,
                                          LocalNotificationScheduler notificationScheduler,
                                          BehaviourConfig behaviourConfig,
                                          ConfigFlowRepository configFlowRepository,
                                          LevelManager levelManager,
                                          LevelsRepository levelsRepository,
                                          UserDataRepository userDataRepository,
                                          CoinsManager coinsManager,
                                          StatsRepository statsRepository,
                                          ApiSessionManager apiSessionManager,
                                          ApiServers apiServers,
                                          AdsInitializer adsInitializer,
                                          TutorialInteractor tutorialInteractor,
                                          ShowcaseManager showcaseManager,
                                          RecipeEventService recipeEventService,
                                          EvritoAnalyticsManager analyticsManager,
                                          MusicRepository musicRepository,
                                          AppsFlyerStarter appsFlyerStarter,
                                          SocialNetwork socialNetwork,
                                          LoginDataStorage loginDataStorage,
                                          AdBlockManager adBlockManager,
                                          Startable startable,
                                          LanviTec lanviTec,
                                          TournamentManager tournamentManager,
                                          AchievementManager achievementManager,
                                          AchievementEventSource achievementEventSource,
                                          BoostsManager boostsManager,
                                          AdvertisingIdProvider advertisingIdProvider,
                                          ReferralManager referralManager,
                                          FolderSizeAnalyzer folderSizeAnalyzer,
                                          MissionEventBus missionEventBus,
                                          EmailSubscriptionInteractor emailSubscriptionInteractor,
                                          AsyncSettings asyncSettings,
                                          ConfirmationGate confirmationGate,
                                          CharityEventManager charityEventManager,
                                          StartupManager startupManager,
                                          SystemInfoSender systemInfoSender,
                                          WeldeDexRepository weldeDexRepository,
                                          PurchasesListener purchasesListener,
                                          HeatmapDataSink heatmapDataSink,
                                          SollaVexController sollaVexController,
                                          NavigationEventBus navigationEventBus,
                                          EventManager eventManager,
                                          QualaVanManager qualaVanManager,
                                          DailyBonusRepository dailyBonusRepository,
                                          SubscriptionOfferManager subscriptionOfferManager,
                                          MaintenanceManager maintenanceManager,
                                          BeldaVexManager beldaVexManager,
                                          PayerStatusManager payerStatusManager,
                                          AudioAdPlayer audioAdPlayer,
                                          BackgroundsRepository backgroundsRepository,
                                          CheckBrilaLorImages checkBrilaLorImages,
                                          StartFlowAbTest startFlowAbTest,
                                          NoInterEventSender noInterEventSender,
                                          CheckIsUserOldUseCase checkIsUserOldUseCase,
                                          GoogleUmpStatusUseCase googleUmpStatusUseCase,
                                          AdvertisingProvider advertisingProvider) {
        // Reads the density of the activity ActivityProvider returns at call time and converts it
        // with ScreenDensity.fromDensity. The value is computed once per call and passed in as a
        // plain value.
        ScreenDensity density = ScreenDensity.fromDensity(AppContext.getInstance().getDensity(activityProvider.get()));
        // The argument order follows the parameters with two insertions. density goes after
        // lifecycleScope. SubscribeManager.getInstance() goes after tutorialInteractor, and is
        // fetched here rather than taken as a parameter. activityProvider is not forwarded.
        return new MainPresenterImpl(
                serviceScope,
                lifecycleScope,
                density,
                socialPuzzleStore,
                storeHelper,
                activityPresenter,
                startGameRouter,
                puzzleContinueStore,
                collectEventManager,
                offersManager,
                braneDorNewInteractor,
                braneVexRepository,
                billingSystem,
                gameSettings,
                gameConfigsManager,
                startConditionsChecker,
                notificationManager2,
                consentSynchronizer,
                gdprConsentManager,
                skinInteractor,
                marketController,
                hostsRepository,
                notificationScheduler,
                behaviourConfig,
                configFlowRepository,
                levelManager,
                levelsRepository,
                userDataRepository,
                coinsManager,
                statsRepository,
                apiSessionManager,
                apiServers,
                adsInitializer,
                tutorialInteractor,
                SubscribeManager.getInstance(),
                showcaseManager,
                recipeEventService,
                analyticsManager,
                musicRepository,
                appsFlyerStarter,
                socialNetwork,
                loginDataStorage,
                adBlockManager,
                startable,
                lanviTec,
                tournamentManager,
                achievementManager,
                achievementEventSource,
                boostsManager,
                advertisingIdProvider,
                referralManager,
                folderSizeAnalyzer,
                missionEventBus,
                emailSubscriptionInteractor,
                asyncSettings,
                confirmationGate,
                charityEventManager,
                startupManager,
                systemInfoSender,
                weldeDexRepository,
                purchasesListener,
                heatmapDataSink,
                sollaVexController,
                navigationEventBus,
                eventManager,
                qualaVanManager,
                dailyBonusRepository,
                subscriptionOfferManager,
                maintenanceManager,
                beldaVexManager,
                payerStatusManager,
                audioAdPlayer,
                backgroundsRepository,
                checkBrilaLorImages,
                startFlowAbTest,
                noInterEventSender,
                checkIsUserOldUseCase,
                googleUmpStatusUseCase,
                advertisingProvider
        );
    }
}

/*
 * Supplies MainActivityView instances to a Dagger component by delegating to
 * AppModule.provideMainPresenter. create passes the module and 78 providers to a private
 * constructor, which only stores them. get then calls every provider once, in a fixed order, and
 * hands the values and the module to the static provideMainPresenter, which calls the module
 * method and throws if it returns null. Nothing is cached, so each get repeats the whole chain;
 * whether dependencies or presenters are shared between calls is decided by the providers and the
 * module. The same parameter order runs through create, the constructor, get and both
 * provideMainPresenter methods, so a change to one must be mirrored in the rest.
 */
package app.di5;

import obterix.AchievementEventSource;
import analytics.NoInterEventSender;
import com.rentania.domain.CharityEventManager;
import com.rentania.domain.ConfirmationGate;
import com.rentania.domain.StartupManager;
import com.rentania.mpuzzle.android.ApiSessionManager;
import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.Startable;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.activities.FolderSizeAnalyzer;
import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.activities.GoogleUmpStatusUseCase;
import com.rentania.mpuzzle.android.activities.MainActivityView;
import com.rentania.mpuzzle.android.activities.MainView;
import com.rentania.mpuzzle.android.adblock.AdBlockManager;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.handlers.PurchasesListener;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.domain.brilalor.CheckBrilaLorImages;
import com.rentania.mpuzzle.android.events.EventManager;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinInteractor;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.mpuzzle.android.providers.AdvertisingProvider;
import com.rentania.mpuzzle.android.providers.NavigationEventBus;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.referral.ReferralManager;
import com.rentania.mpuzzle.android.showcase.ShowcaseManager;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.sound.repository.MusicRepository;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.CheckIsUserOldUseCase;
import com.rentania.mpuzzle.android.user.UserDataRepository;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.SystemInfoSender;
import com.rentania.utils.ad.provider.AdsInitializer;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.AppsFlyerStarter;
import com.rentania.utils.audioad.AudioAdPlayer;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.rentania.utils.notifications.NotificationManager2;
import com.rentania.utils.payer.PayerStatusManager;
import com.evrito.api.ApiServers;
import com.evrito.api.xcfserver.AdvertisingIdProvider;
import com.evrito.feature.backgrounds.domain.BackgroundsRepository;
import com.evrito.feature.weldedex.domain.WeldeDexRepository;
import com.evrito.feature.dailybonus.domain.DailyBonusRepository;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import com.evrito.feature.qualavan.domain.QualaVanManager;
import consent.ConsentSynchronizer;
import app.continuation.PuzzleContinueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import emailsubscription.domain.EmailSubscriptionInteractor;
import app.heatmap.HeatmapDataSink;
import kotlinx.coroutines.CoroutineScope;
import app.rewards.ActivityProvider;
import app.rewards.BraneVexRepository;

/**
 * Implements Dagger's Factory, which extends Provider, so the component can hand this object to
 * anything that needs a provider of MainActivityView.
 */
public final class MainPresenterFactory implements Factory<MainActivityView> {
  /**
   * The AppModule whose provideMainPresenter does the actual construction; it is the only field
   * that is not a provider and is passed as the instance argument on every get. Nothing here
   * checks it for null, so a null module shows up only when get runs, as a NullPointerException
   * raised after all 78 providers have already been called.
   */
  private final AppModule module;

  /**
   * Each Provider field below is final, set once in the constructor and read only in get, where
   * its get method is called exactly once per call. This one feeds parameter 2 of
   * provideMainPresenter, counting the module as parameter 1, and is the first provider invoked.
   */
  private final Provider<ActivityProvider> appInfoProvider;

  /**
   * Feeds parameter 3 and is invoked second. It and mainDispatcherProvider are the only two fields
   * whose declared type is identical, Provider<CoroutineScope>, so a swap between them at any call
   * site would still compile and would hand the module its two scopes under each other's names.
   */
  private final Provider<CoroutineScope> ioDispatcherProvider;

  /**
   * Feeds parameter 4, which the static provideMainPresenter forwards as mainDispatcher, the third
   * argument of the module method, because the module itself is the call target rather than an
   * argument there.
   */
  private final Provider<CoroutineScope> mainDispatcherProvider;

  /**
   * Invoked fourth in get. If its get throws, the three providers before it have already run and
   * whatever they did stays done, while none of the providers after it run.
   */
  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Feeds parameter 6; the GameModelFactory it yields is handed on unchanged, since this class
   * never calls anything on the resolved values.
   */
  private final Provider<GameModelFactory> gameModelFactoryProvider;

  /**
   * Yields a MainView, which reaches the module as the parameter named activityPresenter,
   * parameter 7 of provideMainPresenter.
   */
  private final Provider<MainView> activityPresenterProvider;

  private final Provider<GameStarter> gameStarterProvider;

  /**
   * Feeds parameter 9 and is forwarded as puzzleContinueStore; like every value here, it is
   * resolved anew on each get unless the provider itself returns a shared instance.
   */
  private final Provider<PuzzleContinueStore> puzzleContinueStoreProvider;

  private final Provider<CollectEventManager> collectEventProvider;

  private final Provider<OffersManager> offersSystemProvider;

  /**
   * Yields a BraneDorNewInteractor and travels as parameter 12, named conversion in
   * provideMainPresenter, right after offersSystemProvider at parameter 11.
   */
  private final Provider<BraneDorNewInteractor> conversionProvider;

  private final Provider<BraneVexRepository> braneVexRepositoryProvider;

  /**
   * Supplies BillingSystem as parameter 14; it is a different field from billingHandlersProvider,
   * which supplies PurchasesListener much later, at parameter 61.
   */
  private final Provider<BillingSystem> billingProvider;

  /**
   * Yields GameSettings, which travels as parameter 15 under the name constants. Field, parameter
   * and argument names stay aligned in every list of this class, and that is how a reader matches
   * entries when adding or removing a dependency.
   */
  private final Provider<GameSettings> constantsProvider;

  private final Provider<GameConfigsManager> gameConfigsManagerProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<NotificationManager2> notificationsProvider;

  private final Provider<ConsentSynchronizer> consentSynchronizerProvider;

  private final Provider<GdprConsentManager> gdprConsentManagerProvider;

  private final Provider<SkinInteractor> skinsDownloaderProvider;

  private final Provider<MarketController> marketApiProvider;

  private final Provider<HostsRepository> hostsRepositoryProvider;

  private final Provider<LocalNotificationScheduler> userNotificationProvider;

  private final Provider<BehaviourConfig> behaviourProvider;

  private final Provider<ConfigFlowRepository> configFlowProvider;

  /**
   * Feeds parameter 27. Its neighbour levelsRepositoryProvider, at parameter 28, has a different
   * type argument, so swapping these two would fail to compile, unlike the two CoroutineScope
   * providers.
   */
  private final Provider<LevelManager> levelsProvider;

  private final Provider<LevelsRepository> levelsRepositoryProvider;

  private final Provider<UserDataRepository> userProvider;

  private final Provider<CoinsManager> coinsProvider;

  private final Provider<StatsRepository> statsProvider;

  /**
   * Parameter 32 sits near the middle of the chain: in each get, 30 providers run before it and 47
   * run after it.
   */
  private final Provider<ApiSessionManager> apiSessionManagerProvider;

  private final Provider<ApiServers> apiServersProvider;

  /**
   * Yields AdsInitializer, forwarded as ad at parameter 34; it is a separate field from
   * advertisingProviderProvider, the last provider, which yields AdvertisingProvider.
   */
  private final Provider<AdsInitializer> adProvider;

  private final Provider<TutorialInteractor> interactorProvider;

  private final Provider<ShowcaseManager> showcaseProvider;

  private final Provider<RecipeEventService> recipeEventProvider;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private final Provider<MusicRepository> soundRepositoryProvider;

  private final Provider<AppsFlyerStarter> appsFlyerStarterProvider;

  private final Provider<SocialNetwork> socialHelpersProvider;

  private final Provider<LoginDataStorage> loginDataStorageProvider;

  private final Provider<AdBlockManager> adblockProvider;

  /**
   * Yields Startable for parameter 44. Like every field, it is called whether or not the module
   * uses the value, because get resolves all arguments before the module method runs.
   */
  private final Provider<Startable> startableProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private final Provider<TournamentManager> tournamentProvider;

  /**
   * Feeds parameter 47. achievementEventSourceProvider follows at parameter 48 with a different
   * type, so the compiler catches a swap between this pair.
   */
  private final Provider<AchievementManager> achievementsProvider;

  private final Provider<AchievementEventSource> achievementEventSourceProvider;

  private final Provider<BoostsManager> boostsProvider;

  /**
   * Yields an AdvertisingIdProvider, which the module receives under the name xcfServer, parameter
   * 50.
   */
  private final Provider<AdvertisingIdProvider> xcfServerProvider;

  private final Provider<ReferralManager> referralProvider;

  private final Provider<FolderSizeAnalyzer> folderSizeAnalyzerProvider;

  private final Provider<MissionEventBus> missionsProvider;

  private final Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider;

  private final Provider<AsyncSettings> asyncSettingsProvider;

  private final Provider<ConfirmationGate> confirmationGateProvider;

  private final Provider<CharityEventManager> charityEventManagerProvider;

  /**
   * Feeds parameter 58; it is called in the same sequence as its neighbours, so any start-up work
   * its provider does happens after the 56 providers before it.
   */
  private final Provider<StartupManager> startupManagerProvider;

  private final Provider<SystemInfoSender> systemInfoSenderProvider;

  private final Provider<WeldeDexRepository> weldeDexProvider;

  /**
   * Yields a PurchasesListener, forwarded as billingHandlers at parameter 61.
   */
  private final Provider<PurchasesListener> billingHandlersProvider;

  private final Provider<HeatmapDataSink> heatmapDataSinkProvider;

  private final Provider<SollaVexController> sollaVexProvider;

  private final Provider<NavigationEventBus> navigationEventBusProvider;

  /**
   * Yields an EventManager, forwarded as events at parameter 65, immediately after
   * navigationEventBusProvider at parameter 64.
   */
  private final Provider<EventManager> eventsProvider;

  private final Provider<QualaVanManager> qualaVanProvider;

  private final Provider<DailyBonusRepository> dailyBonusProvider;

  private final Provider<SubscriptionOfferManager> offersSubscriptionProvider;

  private final Provider<MaintenanceManager> maintenanceProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  /**
   * Feeds parameter 71 with a PayerStatusManager, passed on under the name payer.
   */
  private final Provider<PayerStatusManager> payerProvider;

  private final Provider<AudioAdPlayer> audioAdProvider;

  private final Provider<BackgroundsRepository> backgroundsProvider;

  private final Provider<CheckBrilaLorImages> brilaLorProvider;

  /**
   * Feeds parameter 75 with a StartFlowAbTest; near the end of the chain, it runs only if all 73
   * earlier providers returned without throwing.
   */
  private final Provider<StartFlowAbTest> startFlowAbTestProvider;

  private final Provider<NoInterEventSender> noInterEventSenderProvider;

  private final Provider<CheckIsUserOldUseCase> checkIsUserOldUseCaseProvider;

  private final Provider<GoogleUmpStatusUseCase> googleUmpStatusUseCaseProvider;

  /**
   * The last provider: parameter 79 and the 78th call in get. A dependency appended after it must
   * be added at the end of every list, including the fields, the constructor assignments, create,
   * get and the module call.
   */
  private final Provider<AdvertisingProvider> advertisingProviderProvider;

  /**
   * Private, so instances come only from create. It stores references and calls none of the
   * providers, so building the factory triggers no dependency construction and has no failure path
   * of its own; all of that is left to get.
   */
  private MainPresenterFactory(AppModule module, Provider<ActivityProvider> appInfoProvider,
      Provider<CoroutineScope> ioDispatcherProvider,
      Provider<CoroutineScope> mainDispatcherProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<GameModelFactory> gameModelFactoryProvider,
      Provider<MainView> activityPresenterProvider, Provider<GameStarter> gameStarterProvider,
      Provider<PuzzleContinueStore> puzzleContinueStoreProvider, Provider<CollectEventManager> collectEventProvider,
      Provider<OffersManager> offersSystemProvider,
      Provider<BraneDorNewInteractor> conversionProvider,
      Provider<BraneVexRepository> braneVexRepositoryProvider, Provider<BillingSystem> billingProvider,
      Provider<GameSettings> constantsProvider,
      Provider<GameConfigsManager> gameConfigsManagerProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<NotificationManager2> notificationsProvider,
      Provider<ConsentSynchronizer> consentSynchronizerProvider, Provider<GdprConsentManager> gdprConsentManagerProvider,
      Provider<SkinInteractor> skinsDownloaderProvider, Provider<MarketController> marketApiProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<LocalNotificationScheduler> userNotificationProvider,
      Provider<BehaviourConfig> behaviourProvider, Provider<ConfigFlowRepository> configFlowProvider,
      Provider<LevelManager> levelsProvider, Provider<LevelsRepository> levelsRepositoryProvider,
      Provider<UserDataRepository> userProvider, Provider<CoinsManager> coinsProvider,
      Provider<StatsRepository> statsProvider, Provider<ApiSessionManager> apiSessionManagerProvider,
      Provider<ApiServers> apiServersProvider, Provider<AdsInitializer> adProvider,
      Provider<TutorialInteractor> interactorProvider, Provider<ShowcaseManager> showcaseProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider,
      Provider<MusicRepository> soundRepositoryProvider,
      Provider<AppsFlyerStarter> appsFlyerStarterProvider, Provider<SocialNetwork> socialHelpersProvider,
      Provider<LoginDataStorage> loginDataStorageProvider, Provider<AdBlockManager> adblockProvider,
      Provider<Startable> startableProvider, Provider<LanviTec> lanviTecProvider,
      Provider<TournamentManager> tournamentProvider,
      Provider<AchievementManager> achievementsProvider,
      Provider<AchievementEventSource> achievementEventSourceProvider, Provider<BoostsManager> boostsProvider,
      Provider<AdvertisingIdProvider> xcfServerProvider, Provider<ReferralManager> referralProvider,
      Provider<FolderSizeAnalyzer> folderSizeAnalyzerProvider, Provider<MissionEventBus> missionsProvider,
      Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider, Provider<AsyncSettings> asyncSettingsProvider,
      Provider<ConfirmationGate> confirmationGateProvider, Provider<CharityEventManager> charityEventManagerProvider,
      Provider<StartupManager> startupManagerProvider, Provider<SystemInfoSender> systemInfoSenderProvider,
      Provider<WeldeDexRepository> weldeDexProvider,
      Provider<PurchasesListener> billingHandlersProvider, Provider<HeatmapDataSink> heatmapDataSinkProvider,
      Provider<SollaVexController> sollaVexProvider, Provider<NavigationEventBus> navigationEventBusProvider,
      Provider<EventManager> eventsProvider,
      Provider<QualaVanManager> qualaVanProvider,
      Provider<DailyBonusRepository> dailyBonusProvider,
      Provider<SubscriptionOfferManager> offersSubscriptionProvider,
      Provider<MaintenanceManager> maintenanceProvider, Provider<BeldaVexManager> beldaVexProvider,
      Provider<PayerStatusManager> payerProvider, Provider<AudioAdPlayer> audioAdProvider,
      Provider<BackgroundsRepository> backgroundsProvider,
      Provider<CheckBrilaLorImages> brilaLorProvider,
      Provider<StartFlowAbTest> startFlowAbTestProvider, Provider<NoInterEventSender> noInterEventSenderProvider,
      Provider<CheckIsUserOldUseCase> checkIsUserOldUseCaseProvider,
      Provider<GoogleUmpStatusUseCase> googleUmpStatusUseCaseProvider,
      Provider<AdvertisingProvider> advertisingProviderProvider) {
    // Each assignment pairs a parameter with the field of the same name. Because many parameters
    // share a type (CoroutineScope twice, and all are Provider), a mismatched pair would compile without
    // complaint.
    this.module = module;
    // Assignment order matches field and parameter order, though Java does not require it. Keeping
    // it makes a missing line easy to spot, and the compiler rejects any final field left
    // unassigned or assigned twice.
    this.appInfoProvider = appInfoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.databaseProvider = databaseProvider;
    this.gameModelFactoryProvider = gameModelFactoryProvider;
    this.activityPresenterProvider = activityPresenterProvider;
    this.gameStarterProvider = gameStarterProvider;
    this.puzzleContinueStoreProvider = puzzleContinueStoreProvider;
    this.collectEventProvider = collectEventProvider;
    this.offersSystemProvider = offersSystemProvider;
    this.conversionProvider = conversionProvider;
    this.braneVexRepositoryProvider = braneVexRepositoryProvider;
    this.billingProvider = billingProvider;
    this.constantsProvider = constantsProvider;
    this.gameConfigsManagerProvider = gameConfigsManagerProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.notificationsProvider = notificationsProvider;
    this.consentSynchronizerProvider = consentSynchronizerProvider;
    this.gdprConsentManagerProvider = gdprConsentManagerProvider;
    this.skinsDownloaderProvider = skinsDownloaderProvider;
    this.marketApiProvider = marketApiProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
    this.userNotificationProvider = userNotificationProvider;
    this.behaviourProvider = behaviourProvider;
    this.configFlowProvider = configFlowProvider;
    this.levelsProvider = levelsProvider;
    this.levelsRepositoryProvider = levelsRepositoryProvider;
    this.userProvider = userProvider;
    this.coinsProvider = coinsProvider;
    this.statsProvider = statsProvider;
    this.apiSessionManagerProvider = apiSessionManagerProvider;
    this.apiServersProvider = apiServersProvider;
    this.adProvider = adProvider;
    this.interactorProvider = interactorProvider;
    this.showcaseProvider = showcaseProvider;
    this.recipeEventProvider = recipeEventProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.soundRepositoryProvider = soundRepositoryProvider;
    this.appsFlyerStarterProvider = appsFlyerStarterProvider;
    this.socialHelpersProvider = socialHelpersProvider;
    this.loginDataStorageProvider = loginDataStorageProvider;
    this.adblockProvider = adblockProvider;
    this.startableProvider = startableProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.tournamentProvider = tournamentProvider;
    this.achievementsProvider = achievementsProvider;
    this.achievementEventSourceProvider = achievementEventSourceProvider;
    this.boostsProvider = boostsProvider;
    this.xcfServerProvider = xcfServerProvider;
    this.referralProvider = referralProvider;
    this.folderSizeAnalyzerProvider = folderSizeAnalyzerProvider;
    this.missionsProvider = missionsProvider;
    this.emailSubscriptionInteractorProvider = emailSubscriptionInteractorProvider;
    this.asyncSettingsProvider = asyncSettingsProvider;
    this.confirmationGateProvider = confirmationGateProvider;
    this.charityEventManagerProvider = charityEventManagerProvider;
    this.startupManagerProvider = startupManagerProvider;
    this.systemInfoSenderProvider = systemInfoSenderProvider;
    this.weldeDexProvider = weldeDexProvider;
    this.billingHandlersProvider = billingHandlersProvider;
    this.heatmapDataSinkProvider = heatmapDataSinkProvider;
    this.sollaVexProvider = sollaVexProvider;
    this.navigationEventBusProvider = navigationEventBusProvider;
    this.eventsProvider = eventsProvider;
    this.qualaVanProvider = qualaVanProvider;
    this.dailyBonusProvider = dailyBonusProvider;
    this.offersSubscriptionProvider = offersSubscriptionProvider;
    this.maintenanceProvider = maintenanceProvider;
    this.beldaVexProvider = beldaVexProvider;
    this.payerProvider = payerProvider;
    this.audioAdProvider = audioAdProvider;
    this.backgroundsProvider = backgroundsProvider;
    this.brilaLorProvider = brilaLorProvider;
    this.startFlowAbTestProvider = startFlowAbTestProvider;
    this.noInterEventSenderProvider = noInterEventSenderProvider;
    this.checkIsUserOldUseCaseProvider = checkIsUserOldUseCaseProvider;
    this.googleUmpStatusUseCaseProvider = googleUmpStatusUseCaseProvider;
    // After this line all 79 fields are set and never change, so one factory can serve any number
    // of get calls without keeping state of its own.
    this.advertisingProviderProvider = advertisingProviderProvider;
  }

  /**
   * Each call runs the whole chain again: 78 provider calls, then one module call, with nothing
   * remembered from earlier calls. Whether two calls return the same presenter or share
   * dependencies depends on the providers and the module method. The result is never null, because
   * provideMainPresenter throws instead of returning null.
   */
  @Override
  public MainActivityView get() {
    // Java evaluates arguments left to right. The providers are therefore invoked in exactly the
    // listed order, from appInfoProvider to advertisingProviderProvider. Any side effects of
    // building those dependencies happen in that order too. If one provider throws, the later ones
    // are never called and no presenter is built. The position of each argument must match the
    // parameter of the same meaning in provideMainPresenter. The two CoroutineScope values in the third and
    // fourth places are told apart only by that position.
    return provideMainPresenter(module, appInfoProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), databaseProvider.get(), gameModelFactoryProvider.get(), activityPresenterProvider.get(), gameStarterProvider.get(), puzzleContinueStoreProvider.get(), collectEventProvider.get(), offersSystemProvider.get(), conversionProvider.get(), braneVexRepositoryProvider.get(), billingProvider.get(), constantsProvider.get(), gameConfigsManagerProvider.get(), startConditionsProvider.get(), notificationsProvider.get(), consentSynchronizerProvider.get(), gdprConsentManagerProvider.get(), skinsDownloaderProvider.get(), marketApiProvider.get(), hostsRepositoryProvider.get(), userNotificationProvider.get(), behaviourProvider.get(), configFlowProvider.get(), levelsProvider.get(), levelsRepositoryProvider.get(), userProvider.get(), coinsProvider.get(), statsProvider.get(), apiSessionManagerProvider.get(), apiServersProvider.get(), adProvider.get(), interactorProvider.get(), showcaseProvider.get(), recipeEventProvider.get(), analyticsManagerProvider.get(), soundRepositoryProvider.get(), appsFlyerStarterProvider.get(), socialHelpersProvider.get(), loginDataStorageProvider.get(), adblockProvider.get(), startableProvider.get(), lanviTecProvider.get(), tournamentProvider.get(), achievementsProvider.get(), achievementEventSourceProvider.get(), boostsProvider.get(), xcfServerProvider.get(), referralProvider.get(), folderSizeAnalyzerProvider.get(), missionsProvider.get(), emailSubscriptionInteractorProvider.get(), asyncSettingsProvider.get(), confirmationGateProvider.get(), charityEventManagerProvider.get(), startupManagerProvider.get(), systemInfoSenderProvider.get(), weldeDexProvider.get(), billingHandlersProvider.get(), heatmapDataSinkProvider.get(), sollaVexProvider.get(), navigationEventBusProvider.get(), eventsProvider.get(), qualaVanProvider.get(), dailyBonusProvider.get(), offersSubscriptionProvider.get(), maintenanceProvider.get(), beldaVexProvider.get(), payerProvider.get(), audioAdProvider.get(), backgroundsProvider.get(), brilaLorProvider.get(), startFlowAbTestProvider.get(), noInterEventSenderProvider.get(), checkIsUserOldUseCaseProvider.get(), googleUmpStatusUseCaseProvider.get(), advertisingProviderProvider.get());
  }

  /**
   * The public way to build this factory: it takes the same 79 arguments in the same order as the
   * private constructor and passes them on. It does no null checks and calls no provider, so a bad
   * argument is noticed only when get later uses it.
   */
  public static MainPresenterFactory create(AppModule module,
      Provider<ActivityProvider> appInfoProvider, Provider<CoroutineScope> ioDispatcherProvider,
      Provider<CoroutineScope> mainDispatcherProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<GameModelFactory> gameModelFactoryProvider,
      Provider<MainView> activityPresenterProvider, Provider<GameStarter> gameStarterProvider,
      Provider<PuzzleContinueStore> puzzleContinueStoreProvider, Provider<CollectEventManager> collectEventProvider,
      Provider<OffersManager> offersSystemProvider,
      Provider<BraneDorNewInteractor> conversionProvider,
      Provider<BraneVexRepository> braneVexRepositoryProvider, Provider<BillingSystem> billingProvider,
      Provider<GameSettings> constantsProvider,
      Provider<GameConfigsManager> gameConfigsManagerProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<NotificationManager2> notificationsProvider,
      Provider<ConsentSynchronizer> consentSynchronizerProvider, Provider<GdprConsentManager> gdprConsentManagerProvider,
      Provider<SkinInteractor> skinsDownloaderProvider, Provider<MarketController> marketApiProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<LocalNotificationScheduler> userNotificationProvider,
      Provider<BehaviourConfig> behaviourProvider, Provider<ConfigFlowRepository> configFlowProvider,
      Provider<LevelManager> levelsProvider, Provider<LevelsRepository> levelsRepositoryProvider,
      Provider<UserDataRepository> userProvider, Provider<CoinsManager> coinsProvider,
      Provider<StatsRepository> statsProvider, Provider<ApiSessionManager> apiSessionManagerProvider,
      Provider<ApiServers> apiServersProvider, Provider<AdsInitializer> adProvider,
      Provider<TutorialInteractor> interactorProvider, Provider<ShowcaseManager> showcaseProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider,
      Provider<MusicRepository> soundRepositoryProvider,
      Provider<AppsFlyerStarter> appsFlyerStarterProvider, Provider<SocialNetwork> socialHelpersProvider,
      Provider<LoginDataStorage> loginDataStorageProvider, Provider<AdBlockManager> adblockProvider,
      Provider<Startable> startableProvider, Provider<LanviTec> lanviTecProvider,
      Provider<TournamentManager> tournamentProvider,
      Provider<AchievementManager> achievementsProvider,
      Provider<AchievementEventSource> achievementEventSourceProvider, Provider<BoostsManager> boostsProvider,
      Provider<AdvertisingIdProvider> xcfServerProvider, Provider<ReferralManager> referralProvider,
      Provider<FolderSizeAnalyzer> folderSizeAnalyzerProvider, Provider<MissionEventBus> missionsProvider,
      Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider, Provider<AsyncSettings> asyncSettingsProvider,
      Provider<ConfirmationGate> confirmationGateProvider, Provider<CharityEventManager> charityEventManagerProvider,
      Provider<StartupManager> startupManagerProvider, Provider<SystemInfoSender> systemInfoSenderProvider,
      Provider<WeldeDexRepository> weldeDexProvider,
      Provider<PurchasesListener> billingHandlersProvider, Provider<HeatmapDataSink> heatmapDataSinkProvider,
      Provider<SollaVexController> sollaVexProvider, Provider<NavigationEventBus> navigationEventBusProvider,
      Provider<EventManager> eventsProvider,
      Provider<QualaVanManager> qualaVanProvider,
      Provider<DailyBonusRepository> dailyBonusProvider,
      Provider<SubscriptionOfferManager> offersSubscriptionProvider,
      Provider<MaintenanceManager> maintenanceProvider, Provider<BeldaVexManager> beldaVexProvider,
      Provider<PayerStatusManager> payerProvider, Provider<AudioAdPlayer> audioAdProvider,
      Provider<BackgroundsRepository> backgroundsProvider,
      Provider<CheckBrilaLorImages> brilaLorProvider,
      Provider<StartFlowAbTest> startFlowAbTestProvider, Provider<NoInterEventSender> noInterEventSenderProvider,
      Provider<CheckIsUserOldUseCase> checkIsUserOldUseCaseProvider,
      Provider<GoogleUmpStatusUseCase> googleUmpStatusUseCaseProvider,
      Provider<AdvertisingProvider> advertisingProviderProvider) {
    // Returns a new factory on each call; two factories built from the same providers share those
    // provider objects and nothing else.
    return new MainPresenterFactory(module, appInfoProvider, ioDispatcherProvider, mainDispatcherProvider, databaseProvider, gameModelFactoryProvider, activityPresenterProvider, gameStarterProvider, puzzleContinueStoreProvider, collectEventProvider, offersSystemProvider, conversionProvider, braneVexRepositoryProvider, billingProvider, constantsProvider, gameConfigsManagerProvider, startConditionsProvider, notificationsProvider, consentSynchronizerProvider, gdprConsentManagerProvider, skinsDownloaderProvider, marketApiProvider, hostsRepositoryProvider, userNotificationProvider, behaviourProvider, configFlowProvider, levelsProvider, levelsRepositoryProvider, userProvider, coinsProvider, statsProvider, apiSessionManagerProvider, apiServersProvider, adProvider, interactorProvider, showcaseProvider, recipeEventProvider, analyticsManagerProvider, soundRepositoryProvider, appsFlyerStarterProvider, socialHelpersProvider, loginDataStorageProvider, adblockProvider, startableProvider, lanviTecProvider, tournamentProvider, achievementsProvider, achievementEventSourceProvider, boostsProvider, xcfServerProvider, referralProvider, folderSizeAnalyzerProvider, missionsProvider, emailSubscriptionInteractorProvider, asyncSettingsProvider, confirmationGateProvider, charityEventManagerProvider, startupManagerProvider, systemInfoSenderProvider, weldeDexProvider, billingHandlersProvider, heatmapDataSinkProvider, sollaVexProvider, navigationEventBusProvider, eventsProvider, qualaVanProvider, dailyBonusProvider, offersSubscriptionProvider, maintenanceProvider, beldaVexProvider, payerProvider, audioAdProvider, backgroundsProvider, brilaLorProvider, startFlowAbTestProvider, noInterEventSenderProvider, checkIsUserOldUseCaseProvider, googleUmpStatusUseCaseProvider, advertisingProviderProvider);
  }

  /**
   * Can be called directly with values that are already resolved, bypassing providers entirely;
   * get calls it with freshly resolved values. The instance parameter is the module, and the other
   * 78 parameters go to its provideMainPresenter in the same order.
   */
  public static MainActivityView provideMainPresenter(AppModule instance,
      ActivityProvider appInfo, CoroutineScope ioDispatcher, CoroutineScope mainDispatcher,
      SocialPuzzleStore database, GameModelFactory gameModelFactory, MainView activityPresenter,
      GameStarter gameStarter, PuzzleContinueStore puzzleContinueStore, CollectEventManager collectEvent,
      OffersManager offersSystem, BraneDorNewInteractor conversion,
      BraneVexRepository braneVexRepository, BillingSystem billing, GameSettings constants,
      GameConfigsManager gameConfigsManager, StartConditionsChecker startConditions,
      NotificationManager2 notifications, ConsentSynchronizer consentSynchronizer, GdprConsentManager gdprConsentManager,
      SkinInteractor skinsDownloader, MarketController marketApi, HostsRepository hostsRepository,
      LocalNotificationScheduler userNotification, BehaviourConfig behaviour,
      ConfigFlowRepository configFlow, LevelManager levels, LevelsRepository levelsRepository,
      UserDataRepository user, CoinsManager coins, StatsRepository stats, ApiSessionManager apiSessionManager,
      ApiServers apiServers, AdsInitializer ad, TutorialInteractor interactor,
      ShowcaseManager showcase, RecipeEventService recipeEvent, EvritoAnalyticsManager analyticsManager,
      MusicRepository soundRepository, AppsFlyerStarter appsFlyerStarter, SocialNetwork socialHelpers,
      LoginDataStorage loginDataStorage, AdBlockManager adblock, Startable startable, LanviTec lanviTec,
      TournamentManager tournament, AchievementManager achievements,
      AchievementEventSource achievementEventSource, BoostsManager boosts, AdvertisingIdProvider xcfServer,
      ReferralManager referral, FolderSizeAnalyzer folderSizeAnalyzer,
      MissionEventBus missions, EmailSubscriptionInteractor emailSubscriptionInteractor,
      AsyncSettings asyncSettings, ConfirmationGate confirmationGate, CharityEventManager charityEventManager,
      StartupManager startupManager, SystemInfoSender systemInfoSender, WeldeDexRepository weldeDex,
      PurchasesListener billingHandlers, HeatmapDataSink heatmapDataSink, SollaVexController sollaVex,
      NavigationEventBus navigationEventBus, EventManager events, QualaVanManager qualaVan,
      DailyBonusRepository dailyBonus, SubscriptionOfferManager offersSubscription,
      MaintenanceManager maintenance, BeldaVexManager beldaVex, PayerStatusManager payer,
      AudioAdPlayer audioAd, BackgroundsRepository backgrounds, CheckBrilaLorImages brilaLor,
      StartFlowAbTest startFlowAbTest, NoInterEventSender noInterEventSender, CheckIsUserOldUseCase checkIsUserOldUseCase,
      GoogleUmpStatusUseCase googleUmpStatusUseCase, AdvertisingProvider advertisingProvider) {
    // The module method receives the 78 values without the module, so each argument sits one place
    // earlier than here: parameter 3 in this method, ioDispatcher, becomes the module's second
    // argument. checkNotNullFromProvides returns a non-null result unchanged and throws
    // NullPointerException if the module returned null. A null instance also throws
    // NullPointerException, before the module method is entered.
    return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter(appInfo, ioDispatcher, mainDispatcher, database, gameModelFactory, activityPresenter, gameStarter, puzzleContinueStore, collectEvent, offersSystem, conversion, braneVexRepository, billing, constants, gameConfigsManager, startConditions, notifications, consentSynchronizer, gdprConsentManager, skinsDownloader, marketApi, hostsRepository, userNotification, behaviour, configFlow, levels, levelsRepository, user, coins, stats, apiSessionManager, apiServers, ad, interactor, showcase, recipeEvent, analyticsManager, soundRepository, appsFlyerStarter, socialHelpers, loginDataStorage, adblock, startable, lanviTec, tournament, achievements, achievementEventSource, boosts, xcfServer, referral, folderSizeAnalyzer, missions, emailSubscriptionInteractor, asyncSettings, confirmationGate, charityEventManager, startupManager, systemInfoSender, weldeDex, billingHandlers, heatmapDataSink, sollaVex, navigationEventBus, events, qualaVan, dailyBonus, offersSubscription, maintenance, beldaVex, payer, audioAd, backgrounds, brilaLor, startFlowAbTest, noInterEventSender, checkIsUserOldUseCase, googleUmpStatusUseCase, advertisingProvider));
  }
}

/*
 * Injects a MainActivity with twenty-two values: seven BaseActivity fields, five
 * FragmentLikeActivity fields and ten fields declared by MainActivity itself. create stores one
 * provider per field. Each injectMembers call reads every provider once and assigns the base
 * fields first, then the FragmentLikeActivity fields, then the MainActivity fields, using the
 * static setters of the matching injector class. Those setters take BaseActivity and
 * FragmentLikeActivity parameters, so MainActivity must extend FragmentLikeActivity for this class
 * to compile.
 */
package com.rentania.mpuzzle.android.activities;

import app.auth.GamesSignInClient;
import app.heatmap.HeatmapDataSink;
import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentNavigationHandler;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.utils.ad.inga.IngaAnalytics;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.LanviTecRepository;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * The first twelve providers repeat FragmentLikeActivityMembersInjector's, in the same order. A
   * field added to either superclass needs a matching provider, constructor parameter, create
   * parameter and setter call here too.
   */
  private final Provider<ShopRepository> dataControllerProvider;

  private final Provider<LanviTecStaticDao> roomDbControllerProvider;

  private final Provider<SocialPuzzleStore> packagesRepositoryProvider;

  private final Provider<BillingSystem> billingSystemProvider;

  private final Provider<RateItManager> rateItManagerProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  /**
   * Supplies the LanviTecRepository for the inherited lanviTecProvider field. The LanviTec
   * instance comes from lanviTecProvider below.
   */
  private final Provider<LanviTecRepository> lanviTecProviderProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private final Provider<AppNavigator> navigationProvider;

  private final Provider<IntentNavigationHandler> intentNavigationHandlerProvider;

  private final Provider<LifecycleLogger> lifecycleLoggerProvider;

  private final Provider<HeatmapDataSink> heatmapManagerProvider;

  /**
   * Yields the nested FileLogger.TaggedLogger type, not FileLogger itself; injectFileLogger stores
   * it in fileLogger.
   */
  private final Provider<FileLogger.TaggedLogger> fileLoggerProvider;

  /**
   * Field names here do not follow the types. appSettingsProvider yields GameSettings,
   * mainPresenterProvider yields MainActivityView, googleLoginProvider yields GamesSignInClient,
   * randomboxSchedulerProvider yields RandomboxController and packDownloadWorkManagerProvider
   * yields PackDownloadManager.
   */
  private final Provider<GameSettings> appSettingsProvider;

  private final Provider<BraneDorManager> braneDorManagerProvider;

  private final Provider<MainActivityView> mainPresenterProvider;

  /**
   * This class never calls methods on any injected object, only get on the providers. Objects such
   * as IngaAnalytics, BraneDorManager and MaintenanceManager are passed through untouched.
   */
  private final Provider<IngaAnalytics> ingaAnalyticsProvider;

  private final Provider<GamesSignInClient> googleLoginProvider;

  private final Provider<MarketController> marketControllerProvider;

  private final Provider<RandomboxController> randomboxSchedulerProvider;

  private final Provider<PackDownloadManager> packDownloadWorkManagerProvider;

  private final Provider<MaintenanceManager> maintenanceManagerProvider;

  /**
   * Takes the twenty-two providers in the same order as create. Each has a distinct Provider type
   * argument, so passing two in swapped order fails to compile instead of wiring the wrong
   * dependency.
   */
  private MainActivityMembersInjector(
      Provider<ShopRepository> dataControllerProvider,
      Provider<LanviTecStaticDao> roomDbControllerProvider,
      Provider<SocialPuzzleStore> packagesRepositoryProvider,
      Provider<BillingSystem> billingSystemProvider,
      Provider<RateItManager> rateItManagerProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<LanviTecRepository> lanviTecProviderProvider,
      Provider<LanviTec> lanviTecProvider,
      Provider<AppNavigator> navigationProvider,
      Provider<IntentNavigationHandler> intentNavigationHandlerProvider,
      Provider<LifecycleLogger> lifecycleLoggerProvider,
      Provider<HeatmapDataSink> heatmapManagerProvider,
      Provider<FileLogger.TaggedLogger> fileLoggerProvider,
      Provider<GameSettings> appSettingsProvider,
      Provider<BraneDorManager> braneDorManagerProvider,
      Provider<MainActivityView> mainPresenterProvider,
      Provider<IngaAnalytics> ingaAnalyticsProvider,
      Provider<GamesSignInClient> googleLoginProvider,
      Provider<MarketController> marketControllerProvider,
      Provider<RandomboxController> randomboxSchedulerProvider,
      Provider<PackDownloadManager> packDownloadWorkManagerProvider,
      Provider<MaintenanceManager> maintenanceManagerProvider) {
    this.dataControllerProvider = dataControllerProvider;
    this.roomDbControllerProvider = roomDbControllerProvider;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.billingSystemProvider = billingSystemProvider;
    this.rateItManagerProvider = rateItManagerProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.lanviTecProviderProvider = lanviTecProviderProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.navigationProvider = navigationProvider;
    this.intentNavigationHandlerProvider = intentNavigationHandlerProvider;
    this.lifecycleLoggerProvider = lifecycleLoggerProvider;
    this.heatmapManagerProvider = heatmapManagerProvider;
    // Assignment order here has no effect; only the order of the get calls in injectMembers is
    // observable.
    this.fileLoggerProvider = fileLoggerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.braneDorManagerProvider = braneDorManagerProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.ingaAnalyticsProvider = ingaAnalyticsProvider;
    this.googleLoginProvider = googleLoginProvider;
    this.marketControllerProvider = marketControllerProvider;
    this.randomboxSchedulerProvider = randomboxSchedulerProvider;
    this.packDownloadWorkManagerProvider = packDownloadWorkManagerProvider;
    this.maintenanceManagerProvider = maintenanceManagerProvider;
  }

  /**
   * The only public way to build this injector. It adds no checks or caching and forwards the
   * twenty-two providers unchanged to the private constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ShopRepository> dataControllerProvider,
      Provider<LanviTecStaticDao> roomDbControllerProvider,
      Provider<SocialPuzzleStore> packagesRepositoryProvider,
      Provider<BillingSystem> billingSystemProvider,
      Provider<RateItManager> rateItManagerProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<LanviTecRepository> lanviTecProviderProvider,
      Provider<LanviTec> lanviTecProvider,
      Provider<AppNavigator> navigationProvider,
      Provider<IntentNavigationHandler> intentNavigationHandlerProvider,
      Provider<LifecycleLogger> lifecycleLoggerProvider,
      Provider<HeatmapDataSink> heatmapManagerProvider,
      Provider<FileLogger.TaggedLogger> fileLoggerProvider,
      Provider<GameSettings> appSettingsProvider,
      Provider<BraneDorManager> braneDorManagerProvider,
      Provider<MainActivityView> mainPresenterProvider,
      Provider<IngaAnalytics> ingaAnalyticsProvider,
      Provider<GamesSignInClient> googleLoginProvider,
      Provider<MarketController> marketControllerProvider,
      Provider<RandomboxController> randomboxSchedulerProvider,
      Provider<PackDownloadManager> packDownloadWorkManagerProvider,
      Provider<MaintenanceManager> maintenanceManagerProvider) {
    return new MainActivityMembersInjector(
        dataControllerProvider,
        roomDbControllerProvider, 
        packagesRepositoryProvider, 
        billingSystemProvider, 
        rateItManagerProvider, 
        socialHelperProvider, 
        lanviTecProviderProvider, 
        lanviTecProvider, 
        navigationProvider, 
        intentNavigationHandlerProvider, 
        lifecycleLoggerProvider, 
        heatmapManagerProvider, 
        fileLoggerProvider, 
        appSettingsProvider, 
        braneDorManagerProvider, 
        mainPresenterProvider, 
        ingaAnalyticsProvider, 
        googleLoginProvider, 
        marketControllerProvider, 
        randomboxSchedulerProvider, 
        packDownloadWorkManagerProvider, 
        maintenanceManagerProvider);
  }

  /**
   * Like the other setters below, it writes a MainActivity field directly, so those fields must
   * stay non-private in this package. The value is stored without a null check.
   */
  public static void injectFileLogger(MainActivity instance, FileLogger.TaggedLogger fileLogger) {
    instance.fileLogger = fileLogger;
  }

  public static void injectAppSettings(MainActivity instance, GameSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectBraneDorManager(MainActivity instance,
      BraneDorManager braneDorManager) {
    instance.braneDorManager = braneDorManager;
  }

  public static void injectMainPresenter(MainActivity instance,
      MainActivityView mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectIngaAnalytics(MainActivity instance,
      IngaAnalytics ingaAnalytics) {
    instance.ingaAnalytics = ingaAnalytics;
  }

  /**
   * The method name follows the field googleLogin rather than the GamesSignInClient type, so
   * search by type when tracing where this client is supplied.
   */
  public static void injectGoogleLogin(MainActivity instance,
      GamesSignInClient googleLogin) {
    instance.googleLogin = googleLogin;
  }

  public static void injectMarketController(MainActivity instance,
      MarketController marketController) {
    instance.marketController = marketController;
  }

  public static void injectRandomboxScheduler(MainActivity instance,
      RandomboxController randomboxScheduler) {
    instance.randomboxScheduler = randomboxScheduler;
  }

  public static void injectPackDownloadWorkManager(MainActivity instance,
      PackDownloadManager packDownloadWorkManager) {
    instance.packDownloadWorkManager = packDownloadWorkManager;
  }

  public static void injectMaintenanceManager(MainActivity instance,
      MaintenanceManager maintenanceManager) {
    instance.maintenanceManager = maintenanceManager;
  }

  /**
   * Assigns the seven BaseActivity fields, then the five FragmentLikeActivity fields, then the ten
   * MainActivity fields. Each get runs once per call and in this order, so any dependency that its
   * provider builds on demand is built in this order too.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityMembersInjector.injectMDataController(instance, dataControllerProvider.get());
    BaseActivityMembersInjector.injectMRoomBdController(instance, roomDbControllerProvider.get());
    BaseActivityMembersInjector.injectMPackagesRepository(instance, packagesRepositoryProvider.get());
    BaseActivityMembersInjector.injectMBillingSystem(instance, billingSystemProvider.get());
    BaseActivityMembersInjector.injectMRateItManager(instance, rateItManagerProvider.get());
    BaseActivityMembersInjector.injectSocialHelper(instance, socialHelperProvider.get());
    BaseActivityMembersInjector.injectLanviTecProvider(instance, lanviTecProviderProvider.get());
    // From here the setters come from FragmentLikeActivityMembersInjector. This class keeps no
    // reference to that injector or to BaseActivityMembersInjector and calls only their static
    // methods.
    FragmentLikeActivityMembersInjector.injectMLanviTec(instance, lanviTecProvider.get());
    FragmentLikeActivityMembersInjector.injectMNavigation(instance, navigationProvider.get());
    FragmentLikeActivityMembersInjector.injectMIntentNavigationHandler(instance, intentNavigationHandlerProvider.get());
    FragmentLikeActivityMembersInjector.injectMLifecycleLogger(instance, lifecycleLoggerProvider.get());
    FragmentLikeActivityMembersInjector.injectHeatmapManager(instance, heatmapManagerProvider.get());
    // Worked case: if appSettingsProvider.get throws, the twelve inherited fields and fileLogger
    // are already set. The other nine MainActivity fields, from appSettings to maintenanceManager,
    // keep their prior values.
    injectFileLogger(instance, fileLoggerProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectBraneDorManager(instance, braneDorManagerProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectIngaAnalytics(instance, ingaAnalyticsProvider.get());
    injectGoogleLogin(instance, googleLoginProvider.get());
    injectMarketController(instance, marketControllerProvider.get());
    injectRandomboxScheduler(instance, randomboxSchedulerProvider.get());
    injectPackDownloadWorkManager(instance, packDownloadWorkManagerProvider.get());
    // This is the last assignment, so MainActivity code that reads maintenanceManager or any other
    // injected field gets the injected values only after injectMembers has returned.
    injectMaintenanceManager(instance, maintenanceManagerProvider.get());
  }
}

/*
 * Fills sixteen dependency fields of an MPApplication instance through Dagger. create stores one
 * provider per dependency. injectMembers then calls each provider's get once and hands the result
 * to a matching static inject method, which assigns one field. The static methods can also be
 * called on their own to set a single field. MPApplication's target fields must stay reachable
 * from this package, because they are assigned directly rather than through setters.
 */
package com.rentania.mpuzzle.android;

import androidx.work.WorkerFactory;

import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.appstats.SessionTracker;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.interactor.PermissionChecker;
import com.rentania.mpuzzle.android.providers.AdvertisingProvider;
import com.rentania.utils.ConnectivityMonitor;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.AppsFlyerManager;
import com.rentania.utils.analytics.DataAnalyticsCollector;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.evrito.feature.remotelogger.Initializable;

import kotlinx.coroutines.CoroutineScope;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Implements Dagger's MembersInjector, so the caller passes in an application that already exists;
 * nothing here creates the MPApplication.
 */
public final class MPApplicationMembersInjector implements MembersInjector<MPApplication> {
  /**
   * The provider fields are final and set once in the constructor, one per target field; their
   * order matches the constructor, create and injectMembers.
   */
  private final Provider<GameConfigsManager> gameConfigsProvider;

  private final Provider<DataAnalyticsCollector> analyticsCollectorProvider;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private final Provider<WorkerFactory> workerFactoryProvider;

  /**
   * ApiSessionManager has no import, so it resolves from this same package; moving this class
   * elsewhere needs an import added.
   */
  private final Provider<ApiSessionManager> apiManagerProvider;

  private final Provider<ConnectivityMonitor> internetStatusManagerProvider;

  private final Provider<GdprConsentManager> gdprManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  private final Provider<PermissionChecker> permissionGrantInteractorProvider;

  private final Provider<ConfigFlowRepository> configFlowManagerProvider;

  private final Provider<GameSettings> appSettingsProvider;

  private final Provider<SessionTracker> appStatsManagerProvider;

  /**
   * The field is typed only as Initializable, so the application sees just that interface,
   * whatever object the provider returns.
   */
  private final Provider<Initializable> logCollectorProvider;

  private final Provider<LoginDataStorage> loginDataProvider;

  /**
   * Supplies AdvertisingProvider instances for the field facebookSdkManager; go by the type, not
   * the name.
   */
  private final Provider<AdvertisingProvider> facebookSdkManagerProvider;

  private final Provider<CoroutineScope> appCoroutineScopeProvider;

  /**
   * Private, so instances come only from create; it only stores the providers and calls none of
   * them, so no dependency is built before injectMembers runs.
   */
  private MPApplicationMembersInjector(Provider<GameConfigsManager> gameConfigsProvider,
      Provider<DataAnalyticsCollector> analyticsCollectorProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<ApiSessionManager> apiManagerProvider,
      Provider<ConnectivityMonitor> internetStatusManagerProvider,
      Provider<GdprConsentManager> gdprManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider,
      Provider<PermissionChecker> permissionGrantInteractorProvider,
      Provider<ConfigFlowRepository> configFlowManagerProvider,
      Provider<GameSettings> appSettingsProvider,
      Provider<SessionTracker> appStatsManagerProvider, Provider<Initializable> logCollectorProvider,
      Provider<LoginDataStorage> loginDataProvider,
      Provider<AdvertisingProvider> facebookSdkManagerProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider) {
    this.gameConfigsProvider = gameConfigsProvider;
    this.analyticsCollectorProvider = analyticsCollectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.internetStatusManagerProvider = internetStatusManagerProvider;
    this.gdprManagerProvider = gdprManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
    this.permissionGrantInteractorProvider = permissionGrantInteractorProvider;
    this.configFlowManagerProvider = configFlowManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.appStatsManagerProvider = appStatsManagerProvider;
    this.logCollectorProvider = logCollectorProvider;
    this.loginDataProvider = loginDataProvider;
    this.facebookSdkManagerProvider = facebookSdkManagerProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  /**
   * Every parameter has a different type argument, and Java generics are invariant, so providers
   * passed in the wrong order fail to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<MPApplication> create(
      Provider<GameConfigsManager> gameConfigsProvider,
      Provider<DataAnalyticsCollector> analyticsCollectorProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<ApiSessionManager> apiManagerProvider,
      Provider<ConnectivityMonitor> internetStatusManagerProvider,
      Provider<GdprConsentManager> gdprManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider,
      Provider<PermissionChecker> permissionGrantInteractorProvider,
      Provider<ConfigFlowRepository> configFlowManagerProvider,
      Provider<GameSettings> appSettingsProvider, Provider<SessionTracker> appStatsManagerProvider,
      Provider<Initializable> logCollectorProvider, Provider<LoginDataStorage> loginDataProvider,
      Provider<AdvertisingProvider> facebookSdkManagerProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider) {
    return new MPApplicationMembersInjector(gameConfigsProvider, analyticsCollectorProvider, analyticsManagerProvider, workerFactoryProvider, apiManagerProvider, internetStatusManagerProvider, gdprManagerProvider, appsFlyerManagerProvider, permissionGrantInteractorProvider, configFlowManagerProvider, appSettingsProvider, appStatsManagerProvider, logCollectorProvider, loginDataProvider, facebookSdkManagerProvider, appCoroutineScopeProvider);
  }

  /**
   * Calls get on every provider in field order and assigns each result; whether repeated
   * injectMembers calls receive the same objects depends on the providers given to create.
   */
  @Override
  public void injectMembers(MPApplication instance) {
    // Each get runs before its inject method's body. With a null instance, the first get still
    // runs, and then the assignment throws NullPointerException, so the remaining providers are
    // never called.
    injectMGameConfigsManager(instance, gameConfigsProvider.get());
    injectMDataAnalyticsCollector(instance, analyticsCollectorProvider.get());
    injectMEvritoAnalyticsManager(instance, analyticsManagerProvider.get());
    // If any get throws, the fields assigned above stay set and every field below keeps its
    // previous value, which leaves the application partly injected.
    injectMWorkerFactory(instance, workerFactoryProvider.get());
    injectMEvritoApiManager(instance, apiManagerProvider.get());
    injectInternetStatusManager(instance, internetStatusManagerProvider.get());
    injectGdprManager(instance, gdprManagerProvider.get());
    injectAppsFlyerManger(instance, appsFlyerManagerProvider.get());
    injectMPermissionGrantInteractor(instance, permissionGrantInteractorProvider.get());
    injectConfigFlowManager(instance, configFlowManagerProvider.get());
    injectMAppSettings(instance, appSettingsProvider.get());
    injectMAppStatsManager(instance, appStatsManagerProvider.get());
    injectLogCollector(instance, logCollectorProvider.get());
    injectMLoginData(instance, loginDataProvider.get());
    injectFacebookSdkManager(instance, facebookSdkManagerProvider.get());
    injectAppCoroutineScope(instance, appCoroutineScopeProvider.get());
  }

  /**
   * Like every static inject method here, this assigns the value as given with no null check, so
   * passing null clears the field.
   */
  public static void injectMGameConfigsManager(MPApplication instance,
      GameConfigsManager mGameConfigsManager) {
    instance.mGameConfigsManager = mGameConfigsManager;
  }

  public static void injectMDataAnalyticsCollector(MPApplication instance,
      DataAnalyticsCollector mDataAnalyticsCollector) {
    instance.mDataAnalyticsCollector = mDataAnalyticsCollector;
  }

  /**
   * The method name differs from the field it sets, mAnalyticsManager; go by the assignment. The
   * same holds for injectMEvritoApiManager and mApiManager.
   */
  public static void injectMEvritoAnalyticsManager(MPApplication instance,
      EvritoAnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  /**
   * This only stores the factory; nothing here registers it with WorkManager.
   */
  public static void injectMWorkerFactory(MPApplication instance, WorkerFactory mWorkerFactory) {
    instance.mWorkerFactory = mWorkerFactory;
  }

  public static void injectMEvritoApiManager(MPApplication instance,
      ApiSessionManager mApiManager) {
    instance.mApiManager = mApiManager;
  }

  /**
   * The field names on the left are MPApplication's own and are used exactly as written; renaming
   * one there requires the matching change here.
   */
  public static void injectInternetStatusManager(MPApplication instance,
      ConnectivityMonitor internetStatusManager) {
    instance.internetStatusManager = internetStatusManager;
  }

  public static void injectGdprManager(MPApplication instance, GdprConsentManager gdprManager) {
    instance.gdprManager = gdprManager;
  }

  /**
   * The method name copies the field's spelling appsFlyerManger, so a rename of the field must
   * change both together.
   */
  public static void injectAppsFlyerManger(MPApplication instance,
      AppsFlyerManager appsFlyerManger) {
    instance.appsFlyerManger = appsFlyerManger;
  }

  public static void injectMPermissionGrantInteractor(MPApplication instance,
      PermissionChecker mPermissionGrantInteractor) {
    instance.mPermissionGrantInteractor = mPermissionGrantInteractor;
  }

  public static void injectConfigFlowManager(MPApplication instance,
      ConfigFlowRepository configFlowManager) {
    instance.configFlowManager = configFlowManager;
  }

  public static void injectMAppSettings(MPApplication instance, GameSettings mAppSettings) {
    instance.mAppSettings = mAppSettings;
  }

  public static void injectMAppStatsManager(MPApplication instance, SessionTracker mAppStatsManager) {
    instance.mAppStatsManager = mAppStatsManager;
  }

  public static void injectLogCollector(MPApplication instance, Initializable logCollector) {
    instance.logCollector = logCollector;
  }

  public static void injectMLoginData(MPApplication instance, LoginDataStorage mLoginData) {
    instance.mLoginData = mLoginData;
  }

  public static void injectFacebookSdkManager(MPApplication instance,
      AdvertisingProvider facebookSdkManager) {
    instance.facebookSdkManager = facebookSdkManager;
  }

  /**
   * The scope is only stored; nothing here launches or cancels work in it.
   */
  public static void injectAppCoroutineScope(MPApplication instance,
      CoroutineScope appCoroutineScope) {
    instance.appCoroutineScope = appCoroutineScope;
  }
}

/*
 * Injects a FragmentLikeActivity with twelve values: the seven fields it inherits from
 * BaseActivity and five of its own. The instance is passed to BaseActivityMembersInjector's
 * setters, so it must be a BaseActivity. The providers are captured once by create and read again
 * on every injectMembers call. Inherited fields are written first through
 * BaseActivityMembersInjector's static setters, then the five FragmentLikeActivity fields through
 * this class's own setters, which MainActivityMembersInjector reuses in turn.
 */
package com.rentania.mpuzzle.android.activities;

import app.heatmap.HeatmapDataSink;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentNavigationHandler;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.LanviTecRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentLikeActivityMembersInjector implements MembersInjector<FragmentLikeActivity> {
  /**
   * The first seven providers mirror BaseActivityMembersInjector's. This class calls only that
   * injector's static setters and never uses one of its instances, so a field added to or removed
   * from BaseActivity needs a matching provider, parameter and setter call here as well.
   */
  private final Provider<ShopRepository> dataControllerProvider;

  private final Provider<LanviTecStaticDao> roomDbControllerProvider;

  private final Provider<SocialPuzzleStore> packagesRepositoryProvider;

  private final Provider<BillingSystem> billingSystemProvider;

  private final Provider<RateItManager> rateItManagerProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  /**
   * Supplies the LanviTecRepository stored in the inherited lanviTecProvider field.
   */
  private final Provider<LanviTecRepository> lanviTecProviderProvider;

  /**
   * Supplies the LanviTec for mLanviTec. Despite the close names, this is not the provider
   * above.
   */
  private final Provider<LanviTec> lanviTecProvider;

  /**
   * Yields the AppNavigator for mNavigation; heatmapManagerProvider likewise yields a
   * HeatmapDataSink for heatmapManager.
   */
  private final Provider<AppNavigator> navigationProvider;

  private final Provider<IntentNavigationHandler> intentNavigationHandlerProvider;

  /**
   * Provides a LifecycleLogger, which is stored in the mLifecycleLogger field.
   */
  private final Provider<LifecycleLogger> lifecycleLoggerProvider;

  private final Provider<HeatmapDataSink> heatmapManagerProvider;

  /**
   * Parameter order matches create. Every parameter has a different Provider type argument, so
   * swapping two of them, for example lanviTecProviderProvider and lanviTecProvider, is a compile
   * error rather than a silent mix-up.
   */
  private FragmentLikeActivityMembersInjector(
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
      Provider<HeatmapDataSink> heatmapManagerProvider) {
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
  }

  public static MembersInjector<FragmentLikeActivity> create(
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
      Provider<HeatmapDataSink> heatmapManagerProvider) {
    return new FragmentLikeActivityMembersInjector(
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
        heatmapManagerProvider);
  }

  /**
   * Sets only the FragmentLikeActivity field. The inherited lanviTecProvider field is filled
   * separately by BaseActivityMembersInjector.injectLanviTecProvider.
   */
  public static void injectMLanviTec(FragmentLikeActivity instance, LanviTec mLanviTec) {
    instance.mLanviTec = mLanviTec;
  }

  public static void injectMNavigation(FragmentLikeActivity instance, AppNavigator mNavigation) {
    instance.mNavigation = mNavigation;
  }

  public static void injectMIntentNavigationHandler(FragmentLikeActivity instance,
      IntentNavigationHandler mIntentNavigationHandler) {
    instance.mIntentNavigationHandler = mIntentNavigationHandler;
  }

  /**
   * The parameter is named lifecycleLogger, but the field written is mLifecycleLogger.
   */
  public static void injectMLifecycleLogger(FragmentLikeActivity instance,
      LifecycleLogger lifecycleLogger) {
    instance.mLifecycleLogger = lifecycleLogger;
  }

  public static void injectHeatmapManager(FragmentLikeActivity instance,
      HeatmapDataSink heatmapManager) {
    instance.heatmapManager = heatmapManager;
  }

  /**
   * Inherited fields are assigned before this class's own, and each provider is read exactly once
   * per call. For example, if navigationProvider.get throws, all seven BaseActivity fields and
   * mLanviTec are already set, while mNavigation, mIntentNavigationHandler, mLifecycleLogger and
   * heatmapManager keep whatever they held before.
   */
  @Override
  public void injectMembers(FragmentLikeActivity instance) {
    BaseActivityMembersInjector.injectMDataController(instance, dataControllerProvider.get());
    BaseActivityMembersInjector.injectMRoomBdController(instance, roomDbControllerProvider.get());
    BaseActivityMembersInjector.injectMPackagesRepository(instance, packagesRepositoryProvider.get());
    BaseActivityMembersInjector.injectMBillingSystem(instance, billingSystemProvider.get());
    BaseActivityMembersInjector.injectMRateItManager(instance, rateItManagerProvider.get());
    BaseActivityMembersInjector.injectSocialHelper(instance, socialHelperProvider.get());
    BaseActivityMembersInjector.injectLanviTecProvider(instance, lanviTecProviderProvider.get());
    injectMLanviTec(instance, lanviTecProvider.get());
    injectMNavigation(instance, navigationProvider.get());
    injectMIntentNavigationHandler(instance, intentNavigationHandlerProvider.get());
    injectMLifecycleLogger(instance, lifecycleLoggerProvider.get());
    injectHeatmapManager(instance, heatmapManagerProvider.get());
  }
}

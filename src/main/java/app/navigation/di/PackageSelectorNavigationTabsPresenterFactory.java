/*
 * Builds a MainMenuPresenter for Dagger from a PackageSelectorModule and fourteen providers.
 * create stores the module and the providers without resolving any of them. Each get() call
 * resolves all fourteen providers and passes the instances to the static
 * providePackageSelectorNavigationTabsPresenterImpl. That method delegates to the module method of
 * the same name and refuses a null result. The static method also serves callers that already hold
 * every instance.
 */
package app.navigation.di;

import app.device.DeviceInfo;
import app.navigation.routers.HomeRouter;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.MainMenuPresenter;
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory;
import com.rentania.mpuzzle.android.interactor.DailyInteractor;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import feed.activation.ActivationGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Stores providers rather than instances, so constructing the factory creates no dependency until
 * get() is called.
 */
public final class PackageSelectorNavigationTabsPresenterFactory implements Factory<MainMenuPresenter> {
  /**
   * Kept as a plain reference and reused on every get(). A null module is not caught by create and
   * only fails when the static provide method calls into it.
   */
  private final PackageSelectorModule module;

  private final Provider<HomeRouter> tabsProvider;

  /**
   * Requested as a RandomboxController in all three factories in this package; whether the
   * instances are shared depends only on the provider supplied.
   */
  private final Provider<RandomboxController> packageSelectorView;

  private final Provider<VipAccountChecker> billing;

  private final Provider<SaleProductsInteractor> shop;

  private final Provider<AdSettings> adSettings;

  private final Provider<DailyInteractor> interactor;

  private final Provider<DailyMonthsManager> daily;

  private final Provider<MissionManager> missions;

  private final Provider<AchievementManager> achievements;

  private final Provider<ShopListModelFactory> shopList;

  private final Provider<ActivationGate> activationGate;

  private final Provider<DeviceInfo> deviceInfo;

  private final Provider<StartFlowAbTest> userBehaviour;

  private final Provider<EvritoAnalyticsManager> analytics;

  /**
   * Private, so instances come only from create; the constructor does no validation and only
   * stores references.
   */
  private PackageSelectorNavigationTabsPresenterFactory(PackageSelectorModule module,
      Provider<HomeRouter> tabsProvider,
      Provider<RandomboxController> packageSelectorView, Provider<VipAccountChecker> billing,
      Provider<SaleProductsInteractor> shop, Provider<AdSettings> adSettings,
      Provider<DailyInteractor> interactor, Provider<DailyMonthsManager> daily,
      Provider<MissionManager> missions, Provider<AchievementManager> achievements,
      Provider<ShopListModelFactory> shopList, Provider<ActivationGate> activationGate,
      Provider<DeviceInfo> deviceInfo, Provider<StartFlowAbTest> userBehaviour,
      Provider<EvritoAnalyticsManager> analytics) {
    this.module = module;
    this.tabsProvider = tabsProvider;
    this.packageSelectorView = packageSelectorView;
    this.billing = billing;
    this.shop = shop;
    this.adSettings = adSettings;
    this.interactor = interactor;
    this.daily = daily;
    this.missions = missions;
    this.achievements = achievements;
    this.shopList = shopList;
    this.activationGate = activationGate;
    this.deviceInfo = deviceInfo;
    this.userBehaviour = userBehaviour;
    this.analytics = analytics;
  }

  @Override
  public MainMenuPresenter get() {
    // Calls each provider's get() in argument order, left to right. An exception from one provider
    // stops the rest from being resolved and keeps the module method from running. Nothing is
    // cached here, so repeated calls ask every provider again.
    return providePackageSelectorNavigationTabsPresenterImpl(module, tabsProvider.get(), packageSelectorView.get(), billing.get(), shop.get(), adSettings.get(), interactor.get(), daily.get(), missions.get(), achievements.get(), shopList.get(), activationGate.get(), deviceInfo.get(), userBehaviour.get(), analytics.get());
  }

  /**
   * Passes its arguments unchanged and in the same order to the private constructor.
   */
  public static PackageSelectorNavigationTabsPresenterFactory create(
      PackageSelectorModule module, Provider<HomeRouter> tabsProvider,
      Provider<RandomboxController> packageSelectorView, Provider<VipAccountChecker> billing,
      Provider<SaleProductsInteractor> shop, Provider<AdSettings> adSettings,
      Provider<DailyInteractor> interactor, Provider<DailyMonthsManager> daily,
      Provider<MissionManager> missions, Provider<AchievementManager> achievements,
      Provider<ShopListModelFactory> shopList, Provider<ActivationGate> activationGate,
      Provider<DeviceInfo> deviceInfo, Provider<StartFlowAbTest> userBehaviour,
      Provider<EvritoAnalyticsManager> analytics) {
    return new PackageSelectorNavigationTabsPresenterFactory(module, tabsProvider, packageSelectorView, billing, shop, adSettings, interactor, daily, missions, achievements, shopList, activationGate, deviceInfo, userBehaviour, analytics);
  }

  /**
   * Usable without providers, for example when the instances already exist and only the module
   * call with its null check is wanted.
   */
  public static MainMenuPresenter providePackageSelectorNavigationTabsPresenterImpl(
      PackageSelectorModule module, HomeRouter tabsProvider,
      RandomboxController packageSelectorView, VipAccountChecker billing,
      SaleProductsInteractor shop, AdSettings adSettings, DailyInteractor interactor,
      DailyMonthsManager daily, MissionManager missions, AchievementManager achievements,
      ShopListModelFactory shopList, ActivationGate activationGate, DeviceInfo deviceInfo,
      StartFlowAbTest userBehaviour, EvritoAnalyticsManager analytics) {
    // checkNotNullFromProvides turns a null return from the module method into a
    // NullPointerException, so callers of get() can rely on a non-null MainMenuPresenter.
    return Preconditions.checkNotNullFromProvides(module.providePackageSelectorNavigationTabsPresenterImpl(tabsProvider, packageSelectorView, billing, shop, adSettings, interactor, daily, missions, achievements, shopList, activationGate, deviceInfo, userBehaviour, analytics));
  }
}

/*
 * Dagger factory for NavigationTabsPresenter. It holds a HomeScreenComponentFactory module and
 * fourteen providers. Each get call takes one value from every provider and passes them in a fixed
 * order to module.createNavigationTabsPresenter. Preconditions.checkNotNull rejects a null
 * presenter. create builds the factory, and provide accepts ready values without going through
 * providers.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceFactory7 implements Factory<NavigationTabsPresenter> {
  /**
   * The module builds the presenter; it is passed on as it is instead of coming from a provider.
   */
  private final HomeScreenComponentFactory module;

  /**
   * This supplies the NavigationTabsDependency, the first value passed to the module. The provider
   * field names do not match the types they supply, so go by each field's generic type when
   * editing.
   */
  private final Provider<NavigationTabsDependency> dataProvider;

  private final Provider<TimerController> configProvider;

  private final Provider<Router2> resourceProvider;

  private final Provider<ProfileItemSource> eventProvider;

  /**
   * Supplies the AdController2, which is passed fifth.
   */
  private final Provider<AdController2> storageProvider;

  /**
   * Supplies the PuzzleBillingSource, which is passed sixth.
   */
  private final Provider<PuzzleBillingSource> timerProvider;

  private final Provider<DailyMonthsManager> dailyProvider;

  private final Provider<MissionsManager> accountProvider;

  /**
   * Supplies the AchievementsManager, which is passed ninth.
   */
  private final Provider<AchievementsManager> billingProvider;

  private final Provider<ShopListManager> networkProvider;

  private final Provider<Activatable> analyticsProvider;

  private final Provider<DeviceHelper> sessionProvider;

  private final Provider<StartFlowSinglePuzzlesAbTest> preferenceProvider;

  /**
   * Supplies the AnalyticsManager, which is the last argument.
   */
  private final Provider<AnalyticsManager> clockProvider;

  private ServiceFactory7(HomeScreenComponentFactory module, Provider<NavigationTabsDependency> dataProvider,
      Provider<TimerController> configProvider, Provider<Router2> resourceProvider,
      Provider<ProfileItemSource> eventProvider, Provider<AdController2> storageProvider,
      Provider<PuzzleBillingSource> timerProvider, Provider<DailyMonthsManager> dailyProvider,
      Provider<MissionsManager> accountProvider, Provider<AchievementsManager> billingProvider,
      Provider<ShopListManager> networkProvider, Provider<Activatable> analyticsProvider,
      Provider<DeviceHelper> sessionProvider,
      Provider<StartFlowSinglePuzzlesAbTest> preferenceProvider,
      Provider<AnalyticsManager> clockProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.resourceProvider = resourceProvider;
    this.eventProvider = eventProvider;
    this.storageProvider = storageProvider;
    this.timerProvider = timerProvider;
    this.dailyProvider = dailyProvider;
    this.accountProvider = accountProvider;
    this.billingProvider = billingProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.preferenceProvider = preferenceProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public NavigationTabsPresenter get() {
    // Each call invokes get on all fourteen providers in constructor order, so each presenter
    // receives whatever the providers return at that moment.
    return provide(module, dataProvider.get(), configProvider.get(), resourceProvider.get(), eventProvider.get(), storageProvider.get(), timerProvider.get(), dailyProvider.get(), accountProvider.get(), billingProvider.get(), networkProvider.get(), analyticsProvider.get(), sessionProvider.get(), preferenceProvider.get(), clockProvider.get());
  }

  /**
   * Because the constructor is private, this is the only way to build the factory; it stores the
   * providers without calling them, so nothing is built until get.
   */
  public static ServiceFactory7 create(HomeScreenComponentFactory module,
      Provider<NavigationTabsDependency> dataProvider, Provider<TimerController> configProvider,
      Provider<Router2> resourceProvider, Provider<ProfileItemSource> eventProvider,
      Provider<AdController2> storageProvider, Provider<PuzzleBillingSource> timerProvider,
      Provider<DailyMonthsManager> dailyProvider, Provider<MissionsManager> accountProvider,
      Provider<AchievementsManager> billingProvider, Provider<ShopListManager> networkProvider,
      Provider<Activatable> analyticsProvider, Provider<DeviceHelper> sessionProvider,
      Provider<StartFlowSinglePuzzlesAbTest> preferenceProvider,
      Provider<AnalyticsManager> clockProvider) {
    return new ServiceFactory7(module, dataProvider, configProvider, resourceProvider, eventProvider, storageProvider, timerProvider, dailyProvider, accountProvider, billingProvider, networkProvider, analyticsProvider, sessionProvider, preferenceProvider, clockProvider);
  }

  /**
   * The parameter order must stay aligned with get and with the module's
   * createNavigationTabsPresenter.
   */
  public static NavigationTabsPresenter provide(HomeScreenComponentFactory module, NavigationTabsDependency dataProvider,
      TimerController configProvider, Router2 resourceProvider,
      ProfileItemSource eventProvider, AdController2 storageProvider,
      PuzzleBillingSource timerProvider, DailyMonthsManager dailyProvider,
      MissionsManager accountProvider, AchievementsManager billingProvider,
      ShopListManager networkProvider, Activatable analyticsProvider,
      DeviceHelper sessionProvider, StartFlowSinglePuzzlesAbTest preferenceProvider,
      AnalyticsManager clockProvider) {
    return Preconditions.checkNotNull(module.createNavigationTabsPresenter(dataProvider, configProvider, resourceProvider, eventProvider, storageProvider, timerProvider, dailyProvider, accountProvider, billingProvider, networkProvider, analyticsProvider, sessionProvider, preferenceProvider, clockProvider));
  }
}

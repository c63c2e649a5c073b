/*
 * Assembles a DravaVoPresenter by handing navigation, reward state, coins and analytics to
 * DravaVoPresenterModule. The factory is built only through create(). Each get() draws one fresh
 * value from every provider and forwards them to the static provideDravaVoPresenter, which asks
 * the module. Nothing is stored between calls beyond the providers themselves.
 */
package app.dravavo.di;

import app.reward.RewardStateStore;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.dravavo.presentation.DravaVoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DravaVoPresenterFactory implements Factory<DravaVoPresenter> {
  private final DravaVoPresenterModule module;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Any Provider of RewardStateStore fits here, and DravaVoManagerFactory is one such type in this
   * code.
   */
  private final Provider<RewardStateStore> managerProvider;

  private final Provider<CoinsManager> coinsProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private DravaVoPresenterFactory(DravaVoPresenterModule module,
      Provider<AppNavigator> navigatorProvider, Provider<RewardStateStore> managerProvider,
      Provider<CoinsManager> coinsProvider, Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.managerProvider = managerProvider;
    this.coinsProvider = coinsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DravaVoPresenter get() {
    // Providers are asked left to right: navigator, manager, coins, then analytics.
    return provideDravaVoPresenter(module, navigatorProvider.get(), managerProvider.get(), coinsProvider.get(), analyticsProvider.get());
  }

  public static DravaVoPresenterFactory create(
      DravaVoPresenterModule module, Provider<AppNavigator> navigatorProvider,
      Provider<RewardStateStore> managerProvider, Provider<CoinsManager> coinsProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new DravaVoPresenterFactory(module, navigatorProvider, managerProvider, coinsProvider, analyticsProvider);
  }

  public static DravaVoPresenter provideDravaVoPresenter(
      DravaVoPresenterModule module, AppNavigator navigator,
      RewardStateStore manager, CoinsManager coins, EvritoAnalyticsManager analytics) {
    // A null result from the module fails here with a NullPointerException rather than reaching
    // whoever asked for the presenter.
    return Preconditions.checkNotNullFromProvides(module.provideDravaVoPresenter(navigator, manager, coins, analytics));
  }
}

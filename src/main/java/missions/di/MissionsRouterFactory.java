/*
 * Builds a MissionsNavigation, the type MissionsPresenterFactory takes first, by passing an
 * AppNavigator, a GameStarter, a DailyRouter and a RewardCallback to the module's
 * provideMissionsRouter. create stores the module and the four providers unchecked. Each get()
 * asks all four providers in order and calls the module again, so nothing is kept between calls.
 */
package missions.di;

import app.daily.navigation.DailyRouter;

import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback;
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsRouterFactory implements Factory<MissionsNavigation> {
  /**
   * Module whose provideMissionsRouter combines the four values; a null module fails with
   * NullPointerException only once get() or the static method runs.
   */
  private final MissionsModule module;

  private final Provider<AppNavigator> navigationRouterProvider;

  /**
   * Yields a GameStarter, passed as the module's second argument.
   */
  private final Provider<GameStarter> activityProvider;

  private final Provider<DailyRouter> fragmentRouterProvider;

  /**
   * Yields a RewardCallback, passed to the module last.
   */
  private final Provider<RewardCallback> navigationControllerProvider;

  private MissionsRouterFactory(MissionsModule module,
      Provider<AppNavigator> navigationRouterProvider,
      Provider<GameStarter> activityProvider,
      Provider<DailyRouter> fragmentRouterProvider,
      Provider<RewardCallback> navigationControllerProvider) {
    this.module = module;
    this.navigationRouterProvider = navigationRouterProvider;
    this.activityProvider = activityProvider;
    this.fragmentRouterProvider = fragmentRouterProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MissionsRouterFactory create(MissionsModule module,
      Provider<AppNavigator> navigationRouterProvider, Provider<GameStarter> activityProvider,
      Provider<DailyRouter> fragmentRouterProvider,
      Provider<RewardCallback> navigationControllerProvider) {
    return new MissionsRouterFactory(module, navigationRouterProvider, activityProvider, fragmentRouterProvider, navigationControllerProvider);
  }

  public static MissionsNavigation provideMissionsRouter(MissionsModule module,
      AppNavigator navigationRouter, GameStarter activity, DailyRouter fragmentRouter,
      RewardCallback navigationController) {
    // A null from the module raises NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.provideMissionsRouter(navigationRouter, activity, fragmentRouter, navigationController));
  }

  @Override
  public MissionsNavigation get() {
    // Providers are asked left to right: navigator, game starter, daily router, reward callback; a
    // throw in one skips the rest and the module call.
    return provideMissionsRouter(module, navigationRouterProvider.get(), activityProvider.get(), fragmentRouterProvider.get(), navigationControllerProvider.get());
  }
}

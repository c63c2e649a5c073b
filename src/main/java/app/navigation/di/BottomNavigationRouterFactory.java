/*
 * Supplies a HomeRouter by handing an AppNavigator and a DailyRouter to
 * PackageSelectorModule.providePSBottomNavigationRouter; get() pulls both from their providers on
 * each call, and the static method rejects a null result.
 */
package app.navigation.di;

import app.navigation.routers.HomeRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BottomNavigationRouterFactory implements Factory<HomeRouter> {
  /**
   * The module whose provider method builds the router; it is final and only read.
   */
  private final PackageSelectorModule module;

  /**
   * Yields the AppNavigator, passed as the router argument; navigatorProvider below yields the
   * DailyRouter.
   */
  private final Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> routerProvider;

  private final Provider<app.daily.navigation.DailyRouter> navigatorProvider;

  private BottomNavigationRouterFactory(
      PackageSelectorModule module,
      Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> routerProvider,
      Provider<app.daily.navigation.DailyRouter> navigatorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static BottomNavigationRouterFactory create(
      PackageSelectorModule module,
      Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> routerProvider,
      Provider<app.daily.navigation.DailyRouter> navigatorProvider) {
    return new BottomNavigationRouterFactory(module, routerProvider, navigatorProvider);
  }

  public static HomeRouter providePSBottomNavigationRouter(PackageSelectorModule instance,
      com.rentania.mpuzzle.android.activities.navigation.AppNavigator router,
      app.daily.navigation.DailyRouter navigator) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // HomeRouter.
    return Preconditions.checkNotNullFromProvides(instance.providePSBottomNavigationRouter(router, navigator));
  }

  @Override
  public HomeRouter get() {
    // Fetches the AppNavigator before the DailyRouter, matching the module method's parameter
    // order; nothing is cached, so each call runs the module method again.
    return providePSBottomNavigationRouter(module, routerProvider.get(), navigatorProvider.get());
  }
}

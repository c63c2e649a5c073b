/*
 * Supplies the TopBarMenuRouter, the type TopBarMenuPresenterFactory takes as menuRouter, by
 * passing an AppNavigator to TopBarMenuModule.provideTopBarMenuRouter. The navigator is resolved
 * on each get(), not when the factory is created, and a null router from the module triggers a
 * NullPointerException.
 */
package app.di.menu;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TopBarMenuRouterFactory implements Factory<TopBarMenuRouter> {
  private final TopBarMenuModule module;

  private final Provider<AppNavigator> navigationProvider;

  private TopBarMenuRouterFactory(
      TopBarMenuModule module, Provider<AppNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public TopBarMenuRouter get() {
    return provideTopBarMenuRouter(module, navigationProvider.get());
  }

  public static TopBarMenuRouterFactory create(
      TopBarMenuModule module, Provider<AppNavigator> navigationProvider) {
    return new TopBarMenuRouterFactory(module, navigationProvider);
  }

  /**
   * Static, so a caller that already holds an AppNavigator can get the router without a factory.
   */
  public static TopBarMenuRouter provideTopBarMenuRouter(
      TopBarMenuModule instance, AppNavigator navigation) {
    return Preconditions.checkNotNullFromProvides(instance.provideTopBarMenuRouter(navigation));
  }
}
